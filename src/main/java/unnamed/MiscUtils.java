package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

/** The device language and country names in it. */
public final class MiscUtils {

    private MiscUtils() {
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /** Country names are given in the device language unless it is English, the server's. */
    public static boolean useLocalizedNames() {
        return !"en".equals(getLanguage());
    }

    /** The store's page of the app with this id, or null without an id. */
    public static Intent createLaunchIntent(Context context, String storeId) {
        if (storeId == null || storeId.isEmpty()) {
            return null;
        }
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + storeId));
    }

    /** The settings screen's top margin. */
    public static int getTopMargin() {
        return ViewUtils.dpToPx(8f);
    }

    /** A row title as shown: the text as it is. */
    public static String formatLabel(String label) {
        return label;
    }

    /** The name of the country with this ISO code in the device language, or null. */
    public static String getLocalizedName(Context context, String countryIso, String countryName) {
        if (countryIso == null || countryIso.isEmpty()) {
            return null;
        }
        String name = new Locale("", countryIso).getDisplayCountry(new Locale(getLanguage()));
        return name.isEmpty() || name.equalsIgnoreCase(countryIso) ? null : name;
    }
}
