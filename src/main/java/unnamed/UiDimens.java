package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import app.RootActivity;
import app.Screens.ScreenMap;

/**
 * Sizes of the radar screen: dp(dp) fitted to the screen's scale, dpRaw(dp) plain; panelWidth() the
 * width of its legend and settings panel; wide for a wide layout. unscaled() gives the plain sizes,
 * without the screen's scale, for the player and the legend.
 */
public final class UiDimens {

    /** The screen's shorter side and its width, in pixels. */
    public static final class Metrics {
        public int shortSide;
        public int width;
    }

    public final Metrics screen = new Metrics();
    public final boolean wide;
    private final float density;
    private final float scale;
    private UiDimens unscaled;

    public UiDimens(RootActivity activity, ScreenMap screen) {
        this(activity.getResources().getDisplayMetrics(), ViewUtils.getScale(activity));
    }

    private UiDimens(DisplayMetrics metrics, float scale) {
        this.density = metrics.density;
        this.scale = scale;
        this.screen.shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        this.screen.width = metrics.widthPixels;
        this.wide = metrics.widthPixels / metrics.density >= 600f;
    }

    public UiDimens unscaled() {
        if (unscaled == null) {
            DisplayMetrics metrics = new DisplayMetrics();
            metrics.density = density;
            metrics.widthPixels = screen.width;
            metrics.heightPixels = screen.shortSide;
            unscaled = new UiDimens(metrics, 1f);
        }
        return unscaled;
    }

    /** The width of the legend and of the settings panel: 360 dp, at most the screen's. */
    public int panelWidth() {
        return Math.min(screen.width, dp(360f));
    }

    public int dp(float dp) {
        return Math.round(dp * density * scale);
    }

    /** The user's font scale. */
    public static float fontScale(Context context) {
        return context.getResources().getConfiguration().fontScale;
    }

    /** A rectangle of this colour with rounded corners. */
    public Drawable roundedRect(int color, float radiusDp) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(dpRaw(radiusDp));
        return shape;
    }

    /** Light text of this size, in sp, bold or not. */
    public void styleText(TextView view, float sp, boolean bold) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTypeface(Typeface.create("sans-serif", bold ? Typeface.BOLD : Typeface.NORMAL));
        view.setTextColor(Color.parseColor("#FFF3F6F8"));
    }

    public int dpRaw(float dp) {
        return Math.round(dp * density);
    }
}
