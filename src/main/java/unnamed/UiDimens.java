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
 * Sizes of the radar screen: c(dp) fitted to the screen's scale, g(dp) plain; b() the width of its
 * legend and settings panel; c true for a wide layout. a() gives the plain sizes, without the
 * screen's scale, for the player and the legend.
 */
public final class UiDimens {

    /** The screen: a, its shorter side, and b, its width, in pixels. */
    public static final class Metrics {
        public int a;
        public int b;
    }

    public final Metrics a = new Metrics();
    public final boolean c;
    private final float density;
    private final float scale;
    private UiDimens plain;

    public UiDimens(RootActivity activity, ScreenMap screen) {
        this(activity.getResources().getDisplayMetrics(), ViewUtils.getScale(activity));
    }

    private UiDimens(DisplayMetrics metrics, float scale) {
        this.density = metrics.density;
        this.scale = scale;
        this.a.a = Math.min(metrics.widthPixels, metrics.heightPixels);
        this.a.b = metrics.widthPixels;
        this.c = metrics.widthPixels / metrics.density >= 600f;
    }

    public UiDimens a() {
        if (plain == null) {
            DisplayMetrics metrics = new DisplayMetrics();
            metrics.density = density;
            metrics.widthPixels = a.b;
            metrics.heightPixels = a.a;
            plain = new UiDimens(metrics, 1f);
        }
        return plain;
    }

    /** The width of the legend and of the settings panel: 360 dp, at most the screen's. */
    public int b() {
        return Math.min(a.b, c(360f));
    }

    public int c(float dp) {
        return Math.round(dp * density * scale);
    }

    /** The user's font scale. */
    public static float d(Context context) {
        return context.getResources().getConfiguration().fontScale;
    }

    /** A rectangle of this colour with rounded corners. */
    public Drawable e(int color, float radiusDp) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(g(radiusDp));
        return shape;
    }

    /** Light text of this size, in sp, bold or not. */
    public void f(TextView view, float sp, boolean bold) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTypeface(Typeface.create("sans-serif", bold ? Typeface.BOLD : Typeface.NORMAL));
        view.setTextColor(Color.parseColor("#FFF3F6F8"));
    }

    public int g(float dp) {
        return Math.round(dp * density);
    }
}
