/*
 * Drives the 48 detail pager. It positions an arrow against ScreenForecast's scrollView48,
 * scrolling it when needed, and scheduleUpdate moves update requests onto the main thread, letting
 * only one through while updatePending is set. initPager configures the ViewPager in
 * pager_container_info_48 and sets ScreenForecast.suppressReload, which loadForecast later clears.
 */
package app.Screens;

import ada.Carousel.core.PagerContainer;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import app.WeatherApp;

import java.lang.ref.WeakReference;

import unnamed.DetailPagerView;
import unnamed.PagerTransformer;
import unnamed.ResourceUtils;
import unnamed.ScrollRunnable;
import unnamed.SelectHandler;
import unnamed.TaskRunnable;
import unnamed.WeatherHelper;

public class ScreenForecastImage48Detail2 extends DetailPagerView {


    public static ViewPager pager;
    /**
     * Starts at -1; setArrow's -1 case reads lastArrowPosition, not this field.
     */
    public static int arrowPosition = -1;
    public static int lastArrowPosition = 0;
    public static volatile boolean arrowLocked = false;
    public static volatile boolean updatePending = false;
    /**
     * Time of the last posted scroll; setArrow drops calls within 100 ms of it.
     */
    public static long lastScrollTime = 0;

    public ScreenForecastImage48Detail2(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    /**
     * Main-thread calls set updatePending before dispatching through runWhenReady, so later calls
     * return until the flag is cleared elsewhere. Other threads post a TaskRunnable to the main
     * looper.
     */
    public static void scheduleUpdate() {
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            if (updatePending) {
                return;
            }

            ScreenForecastImage48Detail2 s = ScreenForecastImage48Detail2.get();
            if (s != null) {
                updatePending = true;
                DetailPagerView.runWhenReady(new TaskRunnable((byte) 6), s);
                WeakReference ref = WeatherApp.activityRef;
            }
        } else {
            new Handler(Looper.getMainLooper()).post(new TaskRunnable((byte) 9));
        }
    }

    /** Hides the detail view, when it is there, on the UI thread; callable from any thread. */
    public static void hide() {
        final ScreenForecastImage48Detail2 detail = get();
        if (detail != null) {
            detail.post(new Runnable() {
                @Override
                public void run() {
                    detail.setVisibility(View.GONE);
                }
            });
        }
    }

    public static ScreenForecastImage48Detail2 get() {
        try {
            Activity activity = WeatherApp.activity();
            if (activity == null) {
                return null;
            }

            RelativeLayout viewPagerContainer = activity.findViewById(ResourceUtils.getId("container"));
            if (viewPagerContainer == null) {
                return null;
            }

            return viewPagerContainer.findViewById(ResourceUtils.getId("view_forecast_info_48_root"));
        } catch (Exception e) {
            return null;
        } catch (OutOfMemoryError oom) {
            return null;
        }

    }

    /**
     * The arrow's left margin is newPosition times cellWidth minus scrollView48's offset, plus 1
     * when shiftArrow holds. A -1 also skips the 100 ms throttle, using lastArrowPosition.
     */
    public static void setArrow(float newPosition) {
        if (arrowLocked) {
            return;
        }

        ScreenForecastImage48Detail2 detail = get();
        if (detail == null) {
            return;
        }

        ScreenForecast inst = ScreenForecast.get();
        if (inst == null) {
            return;
        }
        // -1 re-places the arrow at the stored position without scrolling
        boolean feels = true;
        if (newPosition == -1) {
            feels = false;
            newPosition = lastArrowPosition;
        }

        ImageView img;

        img = detail.findViewById(ResourceUtils.getIdentifier(WeatherApp.activity(),"arrow"));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img.getLayoutParams();

        float scrollX = inst.scrollView48.getScrollX();
        int newMargin = (int) ((newPosition * DetailPagerView.cellWidth) - scrollX);
        newMargin += DetailPagerView.shiftArrow ? 1 : 0;
        if (feels) {
            long current = System.currentTimeMillis();
            if (current - lastScrollTime < 100) {
                return;
            }
            boolean forward = false;
            boolean scrolls = false;
            // With cellWidth 100 and width 500, the last full slot starts at 400. A margin of 440
            // scrolls 40 at once and redraws the arrow at 400; a margin of 520 posts a
            // ScrollRunnable 120 further and returns without moving the arrow.
            if (newMargin > inst.scrollView48.getWidth() - DetailPagerView.cellWidth) {
                scrollX += (newMargin - (inst.scrollView48.getWidth() - DetailPagerView.cellWidth));
                forward = true;
                if (Math.abs((newMargin - (inst.scrollView48.getWidth() - DetailPagerView.cellWidth))) > DetailPagerView.cellWidth / 2.0f) {
                    scrolls = true;
                }
            }

            // Left of 0 works the same way, scrolling back by the overhang.
            if (newMargin < 0) {
                scrollX += (newMargin);
                forward = true;

                if (Math.abs(newMargin) > DetailPagerView.cellWidth / 2.0f) {
                    scrolls = true;
                }
            }

            if (forward) {
                if (scrolls) {
                    lastScrollTime = current;
                    inst.scrollView48.post(new ScrollRunnable((int) scrollX, (byte) 4));
                    return;
                }
                inst.scrollView48.setScrollX((int) scrollX);
                newMargin = (int) ((newPosition * DetailPagerView.cellWidth) - scrollX);
                newMargin += DetailPagerView.shiftArrow ? 1 : 0;
            }
        }

        layoutParams.leftMargin = newMargin;
        // The right margin goes negative only when the arrow runs past the parent's right edge;
        // otherwise it is 0.
        int rightMargin = ((View) img.getParent()).getWidth() - (img.getWidth() + newMargin);

        if (rightMargin < 0) {
            layoutParams.rightMargin = rightMargin;
        } else {
            layoutParams.rightMargin = 0;
        }
        img.setLayoutParams(layoutParams);

    }

    /**
     * Does nothing unless this view is in the activity. It sets suppressReload before touching the
     * pager and posts a TaskRunnable on the UI thread last, after the listener and transformer are
     * in place.
     */
    @Override
    public final void initPager() {
        if (get() == null) {
            return;
        }

        ScreenForecast.suppressReload = true;
        Context context = WeatherApp.activity();
        context.getResources().getDisplayMetrics();
        WeatherHelper.getCity(context).get_forecast_15();

        PagerContainer viewPagerContainer = (PagerContainer) findViewById(ResourceUtils.getId("pager_container_info_48"));
        pager = viewPagerContainer.getViewPager();
        pager.setOverScrollMode(OVER_SCROLL_NEVER);
        pager.setClipChildren(true);
        // ViewPager raises any limit below 1 to 1.
        pager.setOffscreenPageLimit(0);
        // Clearing first leaves only the new SelectHandler attached.
        viewPagerContainer.setSelectListener(null);
        viewPagerContainer.setSelectListener(new SelectHandler((byte) 29));
        viewPagerContainer.setOverlapEnabled(false);
        if (pager != null) {
            PagerTransformer t = new PagerTransformer();
            // Minimum scale and alpha are both 0; pages draw in normal order since reverse drawing
            // is off.
            t.minScale = (0.00f);
            t.minAlpha = (0.00f);
            pager.setPageTransformer(false, t);
        }

        WeatherApp.activity().runOnUiThread(new TaskRunnable((byte) 7));

    }

}
