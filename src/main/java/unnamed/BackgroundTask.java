/*
 * Runs one background step chosen by its kind, each against the app's current activity and skipped
 * when there is none. Weather refreshes go through UpdateHelper, and the job kind also redraws the
 * widgets. Spinner and result changes to ScreenCities are posted to the UI thread, while the
 * nearby search itself runs on the calling thread. The nearby search reads the last known GPS or
 * network fix and fills ScreenCities.allCities with what UpdateHelper finds.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import app.Data.CityItem;
import app.Screens.ScreenCities;
import app.WeatherApp;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Background steps by kind. 16: the saved cities' weather is downloaded again and shown. 18: the
 * background job: the same, with the widgets redrawn. 23: shows the search spinner. 25: the location permission was granted:
 * the cities near the device's last known position are searched for and listed. 28: it was denied:
 * the user is told, and the mode goes back to the one before.
 */
public final class BackgroundTask implements Runnable {

    private final byte kind;

    public BackgroundTask(byte kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        final Activity activity = WeatherApp.activity();
        // Without a foreground activity nothing runs, including the kind 28 mode reset.
        if (activity == null) {
            return;
        }
        switch (kind) {
            case 16:
            case 18:
                UpdateHelper.updateAll(activity);
                // Only the job kind redraws the widgets, with every widget item loaded through
                // WidgetUtils.
                if (kind == 18) {
                    WidgetUtils.renderAllWidgets(WidgetUtils.loadWidgetItems(activity), activity, true);
                }
                UpdateHelper.showUpdated();
                break;
            case 23:
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ScreenCities screen = ScreenCities.get();
                        if (screen != null && SearchState.isEnabled) {
                            screen.micIcon.setAlpha(0f);
                            screen.spinner.setAlpha(1f);
                            screen.spinner.setActivated(true);
                        }
                    }
                });
                break;
            case 25:
                searchNearHere(activity);
                break;
            case 28:
                ErrorHandler.showError();
                // Returns to the mode kept by the last AppState.setMode; previousMode is left as
                // is, so the two now match.
                AppState.mode = AppState.previousMode;
                break;
            default:
                break;
        }
    }

    private static void searchNearHere(final Activity activity) {
        Location location = lastKnownLocation(activity);
        // With no fix from either provider, the user sees the error and no search is made.
        if (location == null) {
            ErrorHandler.showError();
            return;
        }
        SearchState.isEnabled = true;
        ScreenCities.setSpinner(true);
        ArrayList<CityItem> found;
        try {
            found = UpdateHelper.searchNear(activity, location.getLatitude(), location.getLongitude());
        } catch (IOException e) {
            found = new ArrayList<>();
        }
        final ArrayList<CityItem> cities = found;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SearchState.isEnabled = false;
                SearchState.recentCities.clear();
                if (!cities.isEmpty()) {
                    // Only the first result's name becomes the recent search entry, replacing any
                    // earlier ones.
                    SearchState.recentCities.add(cities.get(0).get_Name(activity));
                }
                ScreenCities.setSpinner(false);
                // The search view is opened only when not already open, so the results land in it
                // either way.
                if (!ScreenCities.isSearching) {
                    ScreenCities.startSearch(true);
                }
                ScreenCities.allCities.clear();
                ScreenCities.allCities.addAll(cities);
                ScreenCities.setInfo(true);
            }
        });
    }

    @SuppressWarnings("MissingPermission")
    private static Location lastKnownLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // GPS is tried first; the network fix is used only when GPS has none.
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                return location;
            }
        }
        return null;
    }
}
