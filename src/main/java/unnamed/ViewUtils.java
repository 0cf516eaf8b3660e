package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Sizes: the display's scale (pixels per dp), dp to pixels, and the design scale, by which sizes
 * given for a 1080-pixel-wide screen are fitted to this one.
 */
public final class ViewUtils {

    private static final float DESIGN_WIDTH = 1080f;

    public static float scale = Resources.getSystem().getDisplayMetrics().density;

    private ViewUtils() {
    }

    /** Takes the display's scale anew. */
    public static void refresh() {
        Context context = AppHolder.getAppContext();
        if (context != null) {
            scale = context.getResources().getDisplayMetrics().density;
        }
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * scale);
    }

    /** The screen's width over the design width. */
    public static float getScale(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels / DESIGN_WIDTH;
    }

    /** Fits a view's fixed width and height, given for the design width, to the screen. */
    public static void applyScale(View view, float scale) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params.width > 0) {
            params.width = Math.round(params.width * scale);
        }
        if (params.height > 0) {
            params.height = Math.round(params.height * scale);
        }
        view.setLayoutParams(params);
    }

    /** Sets the typeface and the text size, given in pixels for the design width. */
    public static void applyFont(TextView view, Typeface typeface, float size) {
        view.setTypeface(typeface);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * getScale(view.getContext()));
    }
}
