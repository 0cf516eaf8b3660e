package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Sizes: the display's scale (pixels per dp), dp to pixels, and the screen's scale, its width over
 * the design width of 360 dp, by which the screens fit their sizes and texts. Font sizes of the
 * design are given in pixels of a 1080-pixel-wide screen, three pixels a dp.
 */
public final class ViewUtils {

    private static final float DESIGN_WIDTH_DP = 360f;
    private static final float DESIGN_PX_PER_DP = 3f;
    private static final float LABEL_DP = 16f;
    private static final float ITEM_DP = 14f;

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
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels / metrics.density / DESIGN_WIDTH_DP;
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

    /** Sets the typeface and the text size, given in pixels of the design. */
    public static void applyFont(TextView view, Typeface typeface, float size) {
        view.setTypeface(typeface);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size / DESIGN_PX_PER_DP * scale * getScale(view.getContext()));
    }

    /** Sets the typeface, and the label size fitted by the screen's scale. */
    public static void setFont(TextView view, Typeface typeface, float screenScale) {
        view.setTypeface(typeface);
        scaleText(view, screenScale);
    }

    /** The label size fitted by the screen's scale. */
    public static void scaleText(TextView view, float screenScale) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, LABEL_DP * scale * screenScale);
    }

    /** The smaller size of an item's second line fitted by the screen's scale. */
    public static void scaleItemText(TextView view, float screenScale) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, ITEM_DP * scale * screenScale);
    }

    /** The text's left offset in its row fitted by the screen's scale. */
    public static void scaleTextOffset(TextView view, float screenScale) {
        view.setPadding(Math.round(12f * scale * screenScale), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }
}
