/*
 * Stand-ins for the 3D Earth view and the live-wallpaper renderer with its native instance, which
 * are not rebuilt here: they take the calls of the app's code around them and draw nothing.
 */
package unnamed;

import android.app.Activity;
import android.graphics.SurfaceTexture;

import com.google.android.gms.maps.model.LatLng;

/** The 3D Earth view, attached to one activity at a time. */
final class EarthMapView {
    static final class Attachment {
        Activity activity;
    }

    static Attachment attachment;
    static long lastUpdate;

    static void moveTo(float latitude, float longitude, float zoom, boolean immediate) {
    }
}

/** The Earth view's labels and where it looks. */
final class EarthMapState {
    static String[] names = new String[0];
    static LatLng position;

    static void refresh() {
    }
}

final class TimeSource {
    static long now() {
        return System.currentTimeMillis();
    }
}

class WallpaperRenderer {
    void release() {
    }
}

class WallpaperInstance {
    long nativeHandle;
}

class SurfaceRenderer {
    SurfaceTexture surfaceTexture;

    void releaseSurface() {
    }
}
