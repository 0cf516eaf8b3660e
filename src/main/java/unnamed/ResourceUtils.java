package unnamed;

import android.content.Context;
import android.os.Build;

/** Resource ids by name, in the app's package. */
public final class ResourceUtils {

    public static final int sdkVersion = Build.VERSION.SDK_INT;
    /** The view that the search map's fragment goes in. */
    public static int mapContainerId = getId("search_map");
    /**
     * Cached row ids of the settings sections, compared before the rows' own ids; never set, they
     * stay 0 and match no row.
     */
    public static int firstItemId, secondItemId, thirdItemId, fourthItemId, fifthItemId, sixthItemId, seventhItemId;
    public static int cityLayerId, styleLayerId, colorLayerId, iconLayerId, zeroLayerId, extremeLayerId, morningLayerId,
            eveningLayerId;

    /** The small icon of the app's own notices. */
    public static final int EarthIcon = app.weather.R.drawable.ic_earth;

    private ResourceUtils() {
    }

    /** The large icon of the app's own notices. */
    public static int getLargeIconRes(Context context) {
        return lookup(context, "ic_launcher", "drawable");
    }

    private static int lookup(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getIdentifier(Context context, String name) {
        return lookup(context, name, "id");
    }

    public static int getId(String name) {
        return getIdentifier(AppHolder.getAppContext(), name);
    }

    public static int getLayout(String name) {
        return lookup(AppHolder.getAppContext(), name, "layout");
    }

    public static int getStringId(String name) {
        return lookup(AppHolder.getAppContext(), name, "string");
    }

    public static int getLayoutId(Context context, String name) {
        return lookup(context, name, "layout");
    }

    public static int getStringResId(Context context, String name) {
        return lookup(context, name, "string");
    }

    public static int getDrawableId(String name) {
        return lookup(AppHolder.getAppContext(), name, "drawable");
    }

    public static int getAnimId(String name) {
        return lookup(AppHolder.getAppContext(), name, "anim");
    }

    public static int getIntegerId(Context context, String name) {
        return lookup(context, name, "integer");
    }
}
