package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.Screens.Items.BarButtons;
import app.Screens.ScreenCities;

/**
 * The ends of the cities screen's transitions. 8: the search group has faded out: it goes, the
 * saved list is rebuilt and the list group fades in. 7: the list group is in. 6: the list group
 * has faded out: it goes, and the search group fades in.
 */
public final class AnimatorListener extends AnimatorListenerAdapter {

    private final byte kind;

    public AnimatorListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ScreenCities screen = ScreenCities.get();
        switch (kind) {
            case 8:
                if (screen != null) {
                    screen.searchBar.setVisibility(View.GONE);
                    screen.searchListView.setVisibility(View.GONE);
                    screen.mapBackground.setVisibility(View.GONE);
                    ScreenCities.setSearchFocus(false, false);
                    ScreenCities.setInfo(true);
                }
                ScreenCities.showAnimator.start();
                break;
            case 7:
                ScreenCities.isAnimating = false;
                break;
            case 6:
                if (screen != null) {
                    screen.barButtons.setVisibility(View.GONE);
                    screen.updateBar.setVisibility(View.GONE);
                    screen.citiesList.setVisibility(View.GONE);
                    for (View view : new View[] {screen.searchBar, screen.searchListView, screen.mapBackground}) {
                        view.setAlpha(0f);
                        view.setVisibility(View.VISIBLE);
                    }
                }
                View bar = BarButtons.get();
                if (bar != null) {
                    bar.setVisibility(View.GONE);
                }
                ScreenCities.showAnimator.start();
                break;
            default:
                break;
        }
    }
}
