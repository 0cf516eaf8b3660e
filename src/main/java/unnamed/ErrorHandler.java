package unnamed;

import android.app.Activity;
import android.widget.Toast;

import app.WeatherApp;

/** Tells the user that the position could not be had: location off or not permitted. */
public final class ErrorHandler {

    private ErrorHandler() {
    }

    public static void showError() {
        final Activity activity = WeatherApp.activity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, ResourceUtils.getStringId("key_location_error"), Toast.LENGTH_LONG).show();
            }
        });
    }
}
