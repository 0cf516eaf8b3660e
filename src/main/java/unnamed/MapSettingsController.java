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
 * weather layer shown with its opacity, the location labels and the wind particles. j is the radar
 * screen it serves; a is set once it is detached; c while the map is starting.
 */
public final class MapSettingsController {

    /** The player's state as the map knows it. */
    public static final class PlayerLink {
        public boolean running;

        public void setPlaybackRunning(boolean running) {
            this.running = running;
        }
    }

    /** How many frames of the layer the map has ready: i (f for the other layers' counter). */
    public static final class Progress {
        public int i;
        public int f;
    }

    /** The tile overlay of the frame shown. */
    public static final class TileLayer {
        public TileSource b;
    }

    /** The load of the wind fields the particles follow. */
    public static final class WindLoader {
        public boolean cancelled;

        public void d() {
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

    public boolean a;
    public boolean c;
    public RadarPanel j;
    public WeatherLayerType P;
    public float s0;
    public Progress I;
    public Object R;
    public int U;
    public Progress l;
    public final PlayerLink x = new PlayerLink();
    public boolean i0;
    public boolean Z;
    public Object g0;
    public Object n;
    public TileLayer m;
    public boolean K;
    public boolean L;
    public WindLoader E;
    public List F = Collections.EMPTY_LIST;
    public ParticleView z;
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
    public void v(RadarPanel panel) {
        this.j = panel;
        this.map = new GoogleMap();
        this.I = new Progress();
        ViewGroup host = (ViewGroup) panel.radarRoot.findViewById(ViewIds.radarMap);
        FrameLayout mapView = new FrameLayout(panel.activity);
        surface = new View(panel.activity);
        mapView.addView(surface, new FrameLayout.LayoutParams(-1, -1));
        z = new ParticleView(panel.activity);
        z.setVisibility(View.GONE);
        mapView.addView(z, new FrameLayout.LayoutParams(-1, -1));
        host.addView(mapView, new ViewGroup.LayoutParams(-1, -1));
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
    public WeatherLayerType t() {
        return shownLayer;
    }

    /** The wind fields were asked for at this time; the particles show while K is set. */
    public void P(long now) {
        windCheckedAt = now;
        if (z != null) {
            z.setRunning(K);
            z.setVisibility(K ? View.VISIBLE : View.GONE);
        }
    }

    public void h(boolean playing) {
        x.setPlaybackRunning(playing);
    }

    /** Takes the screen's layer and its frames, all of them ready on the map. */
    public void b() {
        shownLayer = (WeatherLayerType) j.radarModel.e;
        I.i = j.getFrames().size();
    }

    public void applyOpacity(int percent) {
        s0 = percent / 100f;
        if (surface != null) {
            surface.setAlpha(0.5f + s0 / 2f);
        }
    }

    /** Shows the layer at this time, between two frames. */
    public void C(long time) {
        shownTime = time;
    }

    /** Shows the frame at this index; the map tells the screen once it is drawn. */
    public void G(int index) {
        shownIndex = index;
        List frames = j.getFrames();
        if (index >= 0 && index < frames.size()) {
            Frame frame = (Frame) frames.get(index);
            shownTime = frame.a;
            n = frame;
            j.scheduleFrame(j.requestCount, frame);
        }
    }

    /** The index of the frame shown. */
    public int s() {
        return shownIndex;
    }

    /** The screen is back: the map runs again. */
    public void M() {
        a = false;
    }

    /** True while the map itself loads. */
    public boolean x() {
        return false;
    }
}
