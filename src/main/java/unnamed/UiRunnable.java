package unnamed;

import android.content.Context;

import app.Screens.Items.BarButtons;
import app.Screens.ScreenCities;
import app.Screens.ScreenHome;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

/**
 * UI steps by kind. 14: the cities screen's update icon spins while an update runs and stops after.
 * 16: the search map's fragment is ready: the controller keeps its map and marks the results.
 * 11: the app is ready: the bottom bar's screen selected last is opened again.
 */
public final class UiRunnable implements Runnable {

    private final Object target;
    private final byte kind;

    public UiRunnable(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 14) {
            ScreenCities screen = (ScreenCities) target;
            if (ScreenHome.isHomeShown) {
                screen.progressImage.startAnimation(screen.rotateAnimation);
            } else {
                screen.progressImage.clearAnimation();
            }
        } else if (kind == 11) {
            Context context = AppHolder.getAppContext();
            BarButtons.select(Math.max(1, SettingsPrefs.getSelectedButton(context)) - 1);
        } else if (kind == 16) {
            final MapController controller = (MapController) target;
            controller.mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap map) {
                    controller.map = map;
                    controller.updateCities(controller.cities);
                }
            });
        }
    }
}
