package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.Collections;
import java.util.List;

/**
 * The radar map: the map itself (a Google map, its type from "kml"), and over it the frame of the
 * weather layer shown with its opacity, the location labels and the wind particles, for the radar
 * screen it serves.
 */
public final class MapSettingsController {

    /** The player's state as the map knows it. */
    public static final class PlayerLink {
        public boolean running;

        public void setPlaybackRunning(boolean running) {
            this.running = running;
        }
    }

    /** How many frames of the layer the map has ready (and of the other layers). */
    public static final class Progress {
        public int ready;
        public int otherReady;
    }

    /** The tile overlay of the frame shown. */
    public static final class TileLayer {
        public TileSource source;
    }

    /** The load of the wind fields the particles follow. */
    public static final class WindLoader {
        public boolean cancelled;

        public void cancel() {
            cancelled = true;
        }
    }

    /** The wind particles over the map. */
    public static final class ParticleView extends View {
        public boolean running;
        public List fields = Collections.EMPTY_LIST;

        public ParticleView(Context context) {
            super(context);
        }

        public void setRunning(boolean running) {
            this.running = running;
        }

        public void setFields(List fields) {
            this.fields = fields;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(running ? Color.parseColor("#2621B9EE") : Color.TRANSPARENT);
        }
    }

    public boolean detached;
    public boolean started;
    public RadarPanel panel;
    public WeatherLayerType pendingLayer;
    public float opacity;
    public Progress frameProgress;
    public Object R;
    public int U;
    public Progress otherProgress;
    public final PlayerLink player = new PlayerLink();
    public boolean i0;
    public boolean Z;
    public Object g0;
    public Object drawingFrame;
    public TileLayer tileLayer;
    public boolean windShown;
    public boolean windLoaded;
    public WindLoader windLoader;
    public List windFields = Collections.EMPTY_LIST;
    public ParticleView particles;
    public GoogleMap map;
    /** The map's bottom padding, and a camera move under way to keep the camera where it was. */
    public int bottomPadding;
    public boolean cameraMovePending;
    public boolean labels;
    public long windCheckedAt;

    private View surface;
    private WeatherLayerType shownLayer;
    private int shownIndex = -1;
    public long shownTime;

    /** Centres the map on a place, at the zoom it has. */
    public void showLocation(String lat, String lon, boolean animate) {
        map.moveCamera(new CameraPosition(new LatLng(Double.parseDouble(lat), Double.parseDouble(lon)),
                map.getCameraPosition().zoom));
    }

    /** Puts the map in the radar screen's map view and takes the stored map type and labels. */
    public void attach(RadarPanel panel) {
        this.panel = panel;
        this.map = new GoogleMap();
        this.frameProgress = new Progress();
        ViewGroup host = (ViewGroup) panel.radarRoot.findViewById(ViewIds.radarMap);
        FrameLayout mapView = new FrameLayout(panel.activity);
        surface = new View(panel.activity);
        mapView.addView(surface, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        particles = new ParticleView(panel.activity);
        particles.setVisibility(View.GONE);
        mapView.addView(particles, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        host.addView(mapView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setMapType((int) RadarPanel.readLongPref(panel.activity, "kml", 0L));
        labels = panel.locationLabelsEnabled;
    }

    /** Map, terrain, satellite or hybrid: 0 to 3. */
    public void setMapType(int type) {
        map.setMapType(new int[] {1, 3, 2, 4}[Math.max(0, Math.min(3, type))]);
        int[] colours = {0xFF9EA7AD, 0xFFB5A887, 0xFF3C4A3A, 0xFF56624F};
        surface.setBackgroundColor(colours[Math.max(0, Math.min(3, type))]);
    }

    /** The layer the map shows. */
    public WeatherLayerType getShownLayer() {
        return shownLayer;
    }

    /** The wind fields were asked for at this time; the particles show while windShown is set. */
    public void checkWind(long now) {
        windCheckedAt = now;
        if (particles != null) {
            particles.setRunning(windShown);
            particles.setVisibility(windShown ? View.VISIBLE : View.GONE);
        }
    }

    public void setPlaying(boolean playing) {
        player.setPlaybackRunning(playing);
    }

    /** Takes the screen's layer and its frames, all of them ready on the map. */
    public void takeLayer() {
        shownLayer = panel.radarModel.layer;
        frameProgress.ready = panel.getFrames().size();
    }

    public void applyOpacity(int percent) {
        opacity = percent / 100f;
        if (surface != null) {
            surface.setAlpha(0.5f + opacity / 2f);
        }
    }

    /** Shows the layer at this time, between two frames. */
    public void showTime(long time) {
        shownTime = time;
    }

    /** Shows the frame at this index; the map tells the screen once it is drawn. */
    public void showFrame(int index) {
        shownIndex = index;
        List frames = panel.getFrames();
        if (index >= 0 && index < frames.size()) {
            Frame frame = (Frame) frames.get(index);
            shownTime = frame.time;
            drawingFrame = frame;
            panel.scheduleFrame(panel.requestCount, frame);
        }
    }

    /** The index of the frame shown. */
    public int getShownIndex() {
        return shownIndex;
    }

    /** The screen is back: the map runs again. */
    public void resume() {
        detached = false;
    }

    /** True while the map itself loads. */
    public boolean isLoading() {
        return false;
    }
}
