/*
 * Only kind 29 reacts. On each selection it records the position and moves the arrow. It then
 * moves the highlight from the image that was selected before to "imageView48_" plus the position.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import app.Screens.ScreenForecastImage48Detail2;

/** Kind 29: a page of the 48 detail pager was selected: the arrow and the highlight follow it. */
public final class SelectHandler extends ViewPager.SimpleOnPageChangeListener {

    private final byte kind;

    public SelectHandler(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        if (kind != 29) {
            return;
        }
        ScreenForecastImage48Detail2.lastArrowPosition = position;
        ScreenForecastImage48Detail2.setArrow(position);
        // The old id is unhighlighted before selectedId is replaced. Otherwise the previous image
        // would stay highlighted.
        ForecastImageSelection.setHighlighted(ForecastImageSelection.selectedId, false);
        ForecastImageSelection.selectedId = "imageView48_" + position;
        ForecastImageSelection.setHighlighted(ForecastImageSelection.selectedId, true);
    }
}
