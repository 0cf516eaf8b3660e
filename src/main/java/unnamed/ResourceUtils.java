package unnamed;

import android.content.Context;

/** Resource ids by name, in the app's package. */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    public static int getIdentifier(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int getViewId(String name) {
        return getIdentifier(AppHolder.getAppContext(), name);
    }

    /** Looks the layout up by name; its id, 0 when there is none. */
    public static int findByName(String name) {
        Context context = AppHolder.getAppContext();
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }
}
