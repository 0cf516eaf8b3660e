package unnamed;

import app.Screens.ScreenForecast;
import app.Screens.ScreenForecastImage15Detail2;
import app.Screens.ScreenForecastImage48Detail2;

/** Scrolls a forecast strip to x, then places its detail's arrow again: kind 3 the 15, kind 4 the 48. */
public final class ScrollRunnable implements Runnable {

    private final int x;
    private final byte kind;

    public ScrollRunnable(int x, byte kind) {
        this.x = x;
        this.kind = kind;
    }

    @Override
    public void run() {
        ScreenForecast screen = ScreenForecast.get();
        if (screen == null) {
            return;
        }
        if (kind == 3) {
            screen.scrollView15.scrollTo(x, 0);
            ScreenForecastImage15Detail2.setArrow(-1);
        } else {
            screen.scrollView48.scrollTo(x, 0);
            ScreenForecastImage48Detail2.setArrow(-1);
        }
    }
}
