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
 * The radar player: a, its screen; b, its sizes; c, the seek bar over the frames; d, play; e, the
 * marker; f, g, h, the time, AM or PM and the first frame's time; i, its card; j, k, the track and
 * its played part; l, m, the tick and label of now; t, stacked for large fonts.
 */
public final class FrameControls {

    public RadarPanel a;
    public UiDimens b;
    public SeekBar c;
    public ImageView d;
    public ImageView e;
    public TextView f;
    public TextView g;
    public TextView h;
    public RelativeLayout i;
    public View j;
    public View k;
    public View l;
    public TextView m;
    public boolean t;

    public void c(boolean enabled) {
        d.setEnabled(enabled);
        c.setEnabled(enabled);
    }

    /** Shows the frame: play or pause, its time, the first frame's time, and the seek position. */
    public void d(RootActivity activity) {
        boolean playing = a.playControl.c;
        d.setSelected(playing);
        d.setContentDescription(playing ? "pause" : "play");
        List frames = a.getFrames();
        boolean twelveHours = SettingsPrefs.getTimeFormat(activity) == 1;
        Frame frame = a.getCurrentFrame();
        if (frame == null || !a.hasFrames()) {
            f.setText("--:--");
            g.setText("");
            h.setText("");
            c.setMax(0);
        } else {
            f.setText(format(twelveHours ? "h:mm" : "HH:mm", frame.a));
            g.setText(twelveHours ? format("a", frame.a) : "");
            h.setText(format(twelveHours ? "h:mm a" : "HH:mm", ((Frame) frames.get(0)).a) + " – "
                    + format(twelveHours ? "h:mm a" : "HH:mm", ((Frame) frames.get(frames.size() - 1)).a));
            c.setMax(frames.size() - 1);
            c.setProgress(a.radarModel.b().b);
        }
        i.requestLayout();
    }

    private static String format(String pattern, long seconds) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000L));
    }
}
