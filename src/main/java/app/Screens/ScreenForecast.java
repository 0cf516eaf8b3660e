/*
 * Hosts the forecast screen, where a 48 panel and a 15 panel, each with a horizontal scroll view,
 * sit between three spacer layouts in a LinearLayout. Static helpers reach the live instance
 * through get(), which returns null whenever anything is missing, so every caller simply stops on
 * null. initScreen must run first, because it binds the panel and scroll-view fields that
 * applyWeights and setPanelMargins read. loadForecast and refreshForecast start loading work, and
 * the static flags are shared with the detail pager classes.
 */
package app.Screens;

import ada.UI.BounceScrollViewHorizontal;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.WeatherApp;

import unnamed.AppState;
import unnamed.ForecastTask;
import unnamed.ResourceUtils;
import unnamed.TaskRunnable;
import unnamed.ViewUtils;

public class ScreenForecast extends ScreenBase {

    public static final ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0, 1);
    /**
     * Set true when loadForecast starts; volatile so other threads see the write at once; nothing
     * in this class resets it.
     */
    public static volatile boolean loading = false;
    /**
     * Set true by ScreenForecastImage48Detail2.initPager and reset by loadForecast after it calls
     * open.
     */
    public static boolean suppressReload = false;
    /**
     * Panel, spacer and scroll fields are bound by initScreen; they stay null until it runs, or
     * after it if a lookup failed partway.
     */
    public RelativeLayout forecast48Layout = null;
    public RelativeLayout forecast15Layout = null;
    public RelativeLayout forecastUpLayout = null;
    public RelativeLayout forecastCenterLayout = null;
    public RelativeLayout forecastDownLayout = null;
    public BounceScrollViewHorizontal scrollView48 = null;
    public BounceScrollViewHorizontal scrollView15 = null;

    static {
        ValueAnimator.ofFloat(0, 1);
        ValueAnimator.ofFloat(0, 1);
    }

    public ScreenForecast(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    /**
     * Finds fragment_all_bg in the current activity, then screen_forecast inside it, returning
     * null on a missing activity, a missing view, or any exception or OutOfMemoryError thrown on
     * the way.
     */
    public static ScreenForecast get() {
        try {
            Activity activity = WeatherApp.activity();
            if (activity == null) {
                return null;
            }

            RelativeLayout bg = activity.findViewById(ResourceUtils.getId("fragment_all_bg"));
            if (bg == null) {
                return null;
            }

            return bg.findViewById(ResourceUtils.getId("screen_forecast"));
        } catch (Exception e) {
            return null;
        } catch (OutOfMemoryError oom) {
            return null;
        }
    }

    /**
     * Moves and fades one scroll container: the 48 one when isForecast48 is true, else the 15 one.
     * The margin is headerPanelMarginRatio times ratio, truncated; with 80 and 0.5 it is 40, so
     * the 48 container gets top -40 and bottom 40 and shifts up, while the 15 container gets top
     * 40 and bottom -40 and shifts down. The margins sum to zero, so the space taken is unchanged.
     */
    public static void setPanelMargins(final float alpha, final float headerPanelMarginRatio, float ratio, boolean isForecast48) {
        try {
            ScreenForecast inst = ScreenForecast.get();

            if (inst == null) {
                return;
            }

            int headerPanelMargin = (int) (headerPanelMarginRatio * ratio);

            RelativeLayout sv;
            ViewGroup.MarginLayoutParams lp;

            if (inst.scrollView48 != null && isForecast48) {
                // The scroll view's parent must be a RelativeLayout with LinearLayout params;
                // anything else throws a ClassCastException that the catch swallows, leaving the
                // panel as it was.
                sv = (RelativeLayout) inst.scrollView48.getParent();
                lp = (LinearLayout.LayoutParams) sv.getLayoutParams();
                lp.setMargins(0, -headerPanelMargin, 0, headerPanelMargin);
                sv.setAlpha(alpha);
                sv.setLayoutParams(lp);
                sv.requestLayout();
            }

            if (inst.scrollView15 != null && !isForecast48) {
                sv = (RelativeLayout) inst.scrollView15.getParent();
                lp = (LinearLayout.LayoutParams) sv.getLayoutParams();
                lp.setMargins(0, headerPanelMargin, 0, -headerPanelMargin);
                sv.setAlpha(alpha);
                sv.setLayoutParams(lp);
                sv.requestLayout();
            }
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * Splits 1118 weight units (515 + 603) among the five children. It reads measured sizes, so it
     * means something only after a layout pass; with both sizes at 0 the height test fails, the
     * panels keep 515 and 603, and the spacers get 0.
     */
    public static void applyWeights() {
        try {
            ScreenForecast inst = ScreenForecast.get();

            if (inst == null) {
                return;
            }

            float height = 0;
            float totalRatio = 1.19f;
            LinearLayout lin = (LinearLayout) inst.forecastUpLayout.getParent();
            float layoutHeight = (float) lin.getMeasuredHeight();
            float layoutWidth_ = (float) lin.getMeasuredWidth();
            LinearLayout.LayoutParams lp48;
            LinearLayout.LayoutParams lp15;
            LinearLayout.LayoutParams lpu;
            LinearLayout.LayoutParams lpd;
            LinearLayout.LayoutParams lpcc;
            // When the screen is taller than 1.19 times its width, the two panels shrink
            // and the remaining weight is shared by the three spacers.
            float f48weight = 515f;
            float f15weight = 603.0f;
            // Example: at width 1000 and height 1500, 1500 exceeds 1190, so ratio is about 0.793,
            // the panels get about 408.6 and 478.4, and each spacer gets (1118 - 887) / 3, about
            // 77, keeping the total at 1118.
            if (layoutHeight > totalRatio * layoutWidth_) {
                float ratio = (totalRatio * layoutWidth_) / layoutHeight;
                f48weight = 515f * ratio;
                f15weight = 603.0f * ratio;
                height = (1118 - f48weight - f15weight) / 3f;
            }

            float fc = height;
            float fu = height;
            float fd = height;

            // All five params are fetched before any weight is written, so a null panel throws
            // before a single weight changes.
            lpu = (LinearLayout.LayoutParams) inst.forecastUpLayout.getLayoutParams();
            lp48 = (LinearLayout.LayoutParams) inst.forecast48Layout.getLayoutParams();
            lpcc = (LinearLayout.LayoutParams) inst.forecastCenterLayout.getLayoutParams();
            lp15 = (LinearLayout.LayoutParams) inst.forecast15Layout.getLayoutParams();
            lpd = (LinearLayout.LayoutParams) inst.forecastDownLayout.getLayoutParams();
            lpu.weight = fu;
            lp48.weight = f48weight;
            lpcc.weight = fc;
            lp15.weight = f15weight;
            lpd.weight = fd;
            lin.requestLayout();


        } catch (Exception ex) {
        }


    }

    /**
     * Marks loading, asks both detail pagers to schedule an update, then hands this screen to open
     * with a TaskRunnable, passing mode and silent through. With no screen found, no flag is
     * touched.
     */
    public static void loadForecast(int mode, boolean silent) {
        ScreenForecast inst = ScreenForecast.get();

        if (inst == null) {
            return;
        }

        loading = true;
        WeatherApp.activity();
        ScreenForecastImage15Detail2.scheduleUpdate();
        ScreenForecastImage48Detail2.scheduleUpdate();
        ResourceUtils.getLayout("screen_forecast");

        open(mode, new TaskRunnable((byte) 2), inst, false, silent);
        // Cleared only after open returns, so code run inside open still sees a value set by
        // initPager.
        suppressReload = false;
    }


    /**
     * Returns early when the app is paused or stopped or the screen is absent. Otherwise it
     * recomputes the weights, resets ForecastTask and runs a fresh ForecastTask in a TaskRunnable
     * on a new thread.
     */
    public static void refreshForecast() {
        int count = ForecastTask.count;
        WeatherApp.activity();
        ForecastTask forecast = new ForecastTask();
        if (AppState.paused | AppState.stopped || get() == null) return;

        applyWeights();
        ForecastTask.reset();
        TaskRunnable task = new TaskRunnable(forecast);
        new Thread(task).start();
    }

    /**
     * Fixes outer sizes: forecastAll gets a 90 dp top margin and a 65.5 dp bottom margin, and rld
     * is 64 dp tall. It then binds the panel fields. A missing view or wrong type silently aborts
     * the rest, leaving later fields null.
     */
    @Override
    public final void initScreen() {
        try {
            AppState.refresh();
            AppState.dirty = false;
            AppState.dirty = false;
            AppState.refresh();

            View forecastAll = (RelativeLayout) findViewById(ResourceUtils.getId("forecastAll"));
            RelativeLayout.LayoutParams lplp = (RelativeLayout.LayoutParams) forecastAll.getLayoutParams();
            lplp.bottomMargin = ViewUtils.dpToPx(65.5f);
            lplp.topMargin = ViewUtils.dpToPx(90f);
            forecastAll.setLayoutParams(lplp);

            View rld = (RelativeLayout) findViewById(ResourceUtils.getId("rld"));
            RelativeLayout.LayoutParams rldlp = (RelativeLayout.LayoutParams) rld.getLayoutParams();
            rldlp.height = ViewUtils.dpToPx(64);
            rld.setLayoutParams(rldlp);

            forecastUpLayout = (RelativeLayout) forecastAll.findViewById(ResourceUtils.getId("forecast_up"));
            forecastCenterLayout = (RelativeLayout) forecastAll.findViewById(ResourceUtils.getId("forecast_center"));
            forecastDownLayout = (RelativeLayout) forecastAll.findViewById(ResourceUtils.getId("forecast_down"));
            forecast15Layout = (RelativeLayout) forecastAll.findViewById(ResourceUtils.getId("forecast15"));
            forecast48Layout = (RelativeLayout) forecastAll.findViewById(ResourceUtils.getId("forecast48"));
            // The scroll views are looked up inside their panels, so the panel fields must be
            // bound first.
            scrollView48 = (BounceScrollViewHorizontal) forecast48Layout.findViewById(ResourceUtils.getId("scrollView48"));
            scrollView15 = (BounceScrollViewHorizontal) forecast15Layout.findViewById(ResourceUtils.getId("scrollView15"));
            HorizontalScrollView sv15 = (HorizontalScrollView) forecast15Layout.findViewById(ResourceUtils.getId("scrollView15"));
            sv15.setVerticalScrollBarEnabled(false);
            sv15.setHorizontalScrollBarEnabled(false);
            HorizontalScrollView sv48 = (HorizontalScrollView) forecast48Layout.findViewById(ResourceUtils.getId("scrollView48"));
            sv48.setVerticalScrollBarEnabled(false);
            sv48.setHorizontalScrollBarEnabled(false);
        } catch (Exception ex) {
        } catch (OutOfMemoryError oom) {
        }
    }

}
