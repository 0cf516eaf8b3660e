package unnamed;

import android.view.View;

import app.Screens.ScreenForecastImage15Detail2;
import app.Screens.ScreenForecastImage48Detail2;

/**
 * Opens a forecast detail panel at a cell, on the UI thread: kind 0 the 48-hour one, kind 1 the
 * 15-day one. The panel shows, its pager turns to the cell, its arrow goes under it and the cell
 * is marked.
 */
public final class ForecastDetailRunnable implements Runnable {

    private final BillingTaskRunnable task;
    private final int index;
    private final byte kind;

    public ForecastDetailRunnable(BillingTaskRunnable task, int index, byte kind) {
        this.task = task;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void run() {
        ForecastImageSelection.setHighlighted(ForecastImageSelection.selectedId, true);
        if (kind == 0) {
            ScreenForecastImage48Detail2 detail = ScreenForecastImage48Detail2.get();
            if (detail == null) {
                return;
            }
            WidgetUpdater.detail48Open = true;
            detail.setVisibility(View.VISIBLE);
            ScreenForecastImage48Detail2.lastArrowPosition = index;
            if (ScreenForecastImage48Detail2.pager != null) {
                ScreenForecastImage48Detail2.pager.setCurrentItem(index, false);
            }
            ScreenForecastImage48Detail2.setArrow(index);
        } else {
            ScreenForecastImage15Detail2 detail = ScreenForecastImage15Detail2.get();
            if (detail == null) {
                return;
            }
            WidgetUpdater.detail15Open = true;
            detail.setVisibility(View.VISIBLE);
            ScreenForecastImage15Detail2.arrowPosition = index;
            if (ScreenForecastImage15Detail2.pager != null) {
                ScreenForecastImage15Detail2.pager.setCurrentItem(index, false);
            }
            ScreenForecastImage15Detail2.setArrow(index);
        }
    }
}
