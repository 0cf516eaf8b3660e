package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

import app.WeatherApp;

/**
 * Asks for permissions, then runs onGranted or onDenied on a thread of its own. When they are
 * granted already it runs onGranted at once. RootActivity hands the answer to the request that
 * waits for it, instance.
 */
public final class PermissionRequest implements Runnable {

    /** The request waiting for the user's answer. */
    public static PermissionRequest instance;

    private final Runnable onDenied;
    private final String[] permissions;
    private final Runnable onGranted;
    private final int requestCode;

    public PermissionRequest(Runnable onDenied, String[] permissions, Runnable onGranted, int requestCode) {
        this.onDenied = onDenied;
        this.permissions = permissions;
        this.onGranted = onGranted;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        Activity activity = WeatherApp.activity();
        if (activity == null) {
            return;
        }
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                instance = this;
                activity.requestPermissions(permissions, requestCode);
                return;
            }
        }
        new Thread(onGranted).start();
    }

    /** Runs an action that needs no permission here, on a thread of its own, as a granted one runs. */
    public static void run(Runnable onGranted) {
        new Thread(onGranted).start();
    }

    /** The answer to a request: any permission granted runs onGranted, none runs onDenied. */
    public static void onResult(int requestCode, int[] grantResults) {
        PermissionRequest request = instance;
        if (request == null || request.requestCode != requestCode) {
            return;
        }
        instance = null;
        boolean granted = false;
        for (int result : grantResults) {
            granted |= result == PackageManager.PERMISSION_GRANTED;
        }
        new Thread(granted ? request.onGranted : request.onDenied).start();
    }
}
