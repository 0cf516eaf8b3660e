/*
 * Clears the reload dialog's shown flag before closing it, then recreates the current activity
 * when one exists; the button pressed does not change what happens.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import app.WeatherApp;

/** Kind 4: the reload dialog's button: the app's screen starts again. */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    private final byte kind;

    public DialogClickListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        app.RunActivity.reloadDialogShown = false;
        dialog.dismiss();
        Activity activity = WeatherApp.activity();
        if (activity != null) {
            activity.recreate();
        }
    }
}
