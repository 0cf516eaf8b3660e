package unnamed;

import android.content.res.Resources;

/** Sizes: the display's scale (pixels per dp) and dp to pixels. */
public final class ViewUtils {

    public static float scale = Resources.getSystem().getDisplayMetrics().density;

    private ViewUtils() {
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * scale);
    }
}
