package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.Screens.ScreenCities;

/**
 * The end of the search group's fade-in: the field takes the typing, with the keyboard unless
 * hideMenu, for a search that begins from the position, where the results come without typing.
 */
public final class FadeListener extends AnimatorListenerAdapter {

    private final boolean hideMenu;

    public FadeListener(boolean hideMenu) {
        this.hideMenu = hideMenu;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ScreenCities.isAnimating = false;
        ScreenCities.setSearchFocus(true, !hideMenu);
    }
}
