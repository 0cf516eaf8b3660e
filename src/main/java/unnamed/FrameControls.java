package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.RootActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The radar player: its screen and sizes, the seek bar over the frames, play, the marker, the time,
 * AM or PM and the first frame's time, its card, the track and its played part, the tick and label
 * of now; stacked for large fonts.
 */
public final class FrameControls {

    public RadarPanel panel;
    public UiDimens dimens;
    public SeekBar seekBar;
    public ImageView playButton;
    public ImageView marker;
    public TextView timeText;
    public TextView amPmText;
    public TextView beginText;
    public RelativeLayout card;
    public View track;
    public View playedTrack;
    public View nowTick;
    public TextView nowLabel;
    public boolean stacked;

    public void setControlsEnabled(boolean enabled) {
        playButton.setEnabled(enabled);
        seekBar.setEnabled(enabled);
    }

    /** Shows the frame: play or pause, its time, the first frame's time, and the seek position. */
    public void showFrame(RootActivity activity) {
        boolean playing = panel.playControl.playing;
        playButton.setSelected(playing);
        playButton.setContentDescription(playing ? "pause" : "play");
        List frames = panel.getFrames();
        boolean twelveHours = SettingsPrefs.getTimeFormat(activity) == 1;
        Frame frame = panel.getCurrentFrame();
        if (frame == null || !panel.hasFrames()) {
            timeText.setText("--:--");
            amPmText.setText("");
            beginText.setText("");
            seekBar.setMax(0);
        } else {
            timeText.setText(format(twelveHours ? "h:mm" : "HH:mm", frame.time));
            amPmText.setText(twelveHours ? format("a", frame.time) : "");
            beginText.setText(format(twelveHours ? "h:mm a" : "HH:mm", ((Frame) frames.get(0)).time) + " – "
                    + format(twelveHours ? "h:mm a" : "HH:mm", ((Frame) frames.get(frames.size() - 1)).time));
            seekBar.setMax(frames.size() - 1);
            seekBar.setProgress(panel.radarModel.current().index);
        }
        card.requestLayout();
    }

    private static String format(String pattern, long seconds) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000L));
    }
}
