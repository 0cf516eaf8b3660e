/*
 * Moves an arrow image under the selected 15 cell and scrolls ScreenForecast's scrollView15 to
 * keep that cell in view. scheduleUpdate moves update requests onto the main thread and lets only
 * one through while updatePending is set. setArrow combines this view's arrow with the forecast
 * screen's scroll offset, so both views must be present.
 */
package app.Screens;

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
import unnamed.ResourceUtils;
import unnamed.ScrollRunnable;
import unnamed.TaskRunnable;

public class ScreenForecastImage15Detail2 extends DetailPagerView {


    public static ViewPager pager;
    /**
     * Cell index reused when setArrow gets -1.
     */
    public static int arrowPosition = 0;
    /**
     * While true, setArrow returns at once.
     */
    public static volatile boolean arrowLocked = false;
    public static volatile boolean updatePending = false;
    /**
     * Time setArrow last posted a scroll; calls within 100 ms of it are dropped.
     */
    public static long lastScrollTime = 0;

    public ScreenForecastImage15Detail2(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    /**
     * On the main thread it sets updatePending before dispatching through runWhenReady, so repeat
     * calls return until the flag is cleared elsewhere. From any other thread it posts a
     * TaskRunnable to the main looper instead of touching views.
     */
    public static void scheduleUpdate() {
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            if (updatePending) {
                return;
            }

            ScreenForecastImage15Detail2 s = ScreenForecastImage15Detail2.get();
            if (s != null) {
                updatePending = true;
                DetailPagerView.runWhenReady(new TaskRunnable((byte) 3), s);
                WeakReference ref = WeatherApp.activityRef;
            }
        } else {
            new Handler(Looper.getMainLooper()).post(new TaskRunnable((byte) 5));
        }
    }

    /** Hides the detail view, when it is there, on the UI thread; callable from any thread. */
    public static void hide() {
        final ScreenForecastImage15Detail2 detail = get();
        if (detail != null) {
            detail.post(new Runnable() {
                @Override
                public void run() {
                    detail.setVisibility(View.GONE);
                }
            });
        }
    }

    public static ScreenForecastImage15Detail2 get() {
        try {
            Activity activity = WeatherApp.activity();
            if (activity == null) {
                return null;
            }

            RelativeLayout viewPagerContainer = activity.findViewById(ResourceUtils.getId("container"));
            if (viewPagerContainer == null) {
                return null;
            }

            return viewPagerContainer.findViewById(ResourceUtils.getId("view_forecast_info_15_root"));
        } catch (Exception e) {
            return null;
        } catch (OutOfMemoryError oom) {
            return null;
        }
    }

    /**
     * The arrow's left margin is newPosition times cellWidth minus the scroll offset, plus 1 when
     * shiftArrow is set. Example: with cellWidth 100, scroll 300 and width 500, cell 7 gives 400,
     * exactly the last full slot (500 - 100), so only the arrow moves.
     */
    public static void setArrow(float newPosition) {
        if (arrowLocked) {
            return;
        }

        ScreenForecastImage15Detail2 detail = get();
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
            newPosition = arrowPosition;
        }
        ImageView img;

        img = detail.findViewById(ResourceUtils.getIdentifier(WeatherApp.activity(), "arrow"));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img.getLayoutParams();

        float scrollX = inst.scrollView15.getScrollX();
        int newMargin = (int) ((newPosition * DetailPagerView.cellWidth) - scrollX);
        newMargin += DetailPagerView.shiftArrow ? 1 : 0;
        if (feels) {
            long current = System.currentTimeMillis();
            if (current - lastScrollTime < 100) {
                return;
            }
            boolean forward = false;
            boolean scrolls = false;
            // If the margin is past the right edge by up to half a cell, the view scrolls at once
            // and the margin is recomputed: cell 7.3 gives 430, 30 too far, so scroll becomes 330
            // and the margin 400. If it is past by more, as cell 8 at 500 is, a ScrollRunnable to
            // 400 is posted and the arrow is left unmoved.
            if (newMargin > inst.scrollView15.getWidth() - DetailPagerView.cellWidth) {
                scrollX += (newMargin - (inst.scrollView15.getWidth() - DetailPagerView.cellWidth));
                forward = true;
                if (Math.abs((newMargin - (inst.scrollView15.getWidth() - DetailPagerView.cellWidth))) > DetailPagerView.cellWidth / 2.0f) {
                    scrolls = true;
                }
            }

            // The left edge works the same way, scrolling back by the negative margin.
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
                    inst.scrollView15.post(new ScrollRunnable((int) scrollX, (byte) 3));
                    return;
                }
                inst.scrollView15.setScrollX((int) scrollX);
                newMargin = (int) ((newPosition * DetailPagerView.cellWidth) - scrollX);
                newMargin += DetailPagerView.shiftArrow ? 1 : 0;
            }
        }

        layoutParams.leftMargin = newMargin;
        // Negative only when the arrow overhangs the parent's right edge: a parent of 500, an
        // image of 40 and a left margin of 480 give -20. Otherwise 0 is stored.
        int rightMargin = ((View) img.getParent()).getWidth() - (img.getWidth() + newMargin);

        if (rightMargin < 0) {
            layoutParams.rightMargin = rightMargin;
        } else {
            layoutParams.rightMargin = 0;
        }

        img.setLayoutParams(layoutParams);
    }

}
