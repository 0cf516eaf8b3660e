/*
 * Two independent checks that never prompt the user. The provider check is true when either GPS or
 * network location is on. The permission check is true when either fine or coarse location is
 * granted.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

/** Location: whether a provider is on and whether the app may use it. */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    public static boolean isGpsEnabled(Context context) {
        // getSystemService can return null. The null test below makes a missing service read as
        // disabled rather than throw.
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static boolean hasLocationPermission(Context context) {
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
