/*
 * Runs one forecast-screen step, chosen by its kind byte, on whichever thread executes it. A
 * TaskRunnable built around a ForecastTask gets kind 0 and simply hands the call to that task.
 */
package unnamed;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import ada.Carousel.core.PagerContainer;

import app.Screens.ScreenForecast;
import app.Screens.ScreenForecastImage15Detail2;
import app.Screens.ScreenForecastImage48Detail2;

/**
 * The forecast screen's steps, by kind: 2 after the screen opens, refresh the forecast; 3 and 6
 * rebuild the 15 and 48 detail pages; 5 and 9 ask for that update again on the main thread; 7
 * fills the 48 pager once it is set up. Built with a ForecastTask, it runs that task.
 */
public final class TaskRunnable implements Runnable {

    private final byte kind;
    private final ForecastTask task;

    public TaskRunnable(byte kind) {
        this.kind = kind;
        // Kinds passed here must not be 0, since case 0 calls the task and it is null on this
        // path.
        this.task = null;
    }

    public TaskRunnable(ForecastTask task) {
        this.kind = 0;
        this.task = task;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                task.run();
                break;
            case 2:
                ScreenForecast.refreshForecast();
                ScreenForecast.loading = false;
                break;
            case 3: {
                ScreenForecastImage15Detail2 detail = ScreenForecastImage15Detail2.get();
                if (detail != null) {
                    PagerContainer container = (PagerContainer) detail.findViewById(ResourceUtils.getId("pager_container_info_15"));
                    ScreenForecastImage15Detail2.pager = container.getViewPager();
                    fill(ScreenForecastImage15Detail2.pager, false, ScreenForecastImage15Detail2.arrowPosition);
                }
                // The pending flag is cleared whether or not the 15 detail screen exists, so it
                // never stays set after this step.
                ScreenForecastImage15Detail2.updatePending = false;
                break;
            }
            case 5:
                ScreenForecastImage15Detail2.scheduleUpdate();
                break;
            // Kinds 6 and 7 share the refill, which needs the 48 pager to be set up. Only kind 6
            // clears updatePending.
            case 6:
            case 7:
                if (ScreenForecastImage48Detail2.pager != null) {
                    fill(ScreenForecastImage48Detail2.pager, true, ScreenForecastImage48Detail2.lastArrowPosition);
                    ScreenForecastImage48Detail2.setArrow(-1);
                }
                if (kind == 6) {
                    ScreenForecastImage48Detail2.updatePending = false;
                }
                break;
            case 9:
                ScreenForecastImage48Detail2.scheduleUpdate();
                break;
            // Any other kind, such as 1, 4 or 8, does nothing.
            default:
                break;
        }
    }

    /**
     * Gives the pager a fresh adapter for the current city and restores the position only when it
     * fits. For example, position 5 with 4 pages, or -1, keeps the adapter's first page.
     */
    private static void fill(ViewPager pager, boolean is48, int position) {
        Context context = pager.getContext();
        DetailPagerAdapter adapter = new DetailPagerAdapter(is48, WeatherHelper.getCity(context));
        pager.setAdapter(adapter);
        if (position >= 0 && position < adapter.getCount()) {
            // Passing false jumps to the page without a smooth scroll.
            pager.setCurrentItem(position, false);
        }
    }
}
