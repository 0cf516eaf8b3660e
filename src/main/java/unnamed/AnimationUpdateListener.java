package unnamed;

import android.animation.ValueAnimator;

import app.Screens.ScreenCities;

/**
 * Fades a group of the cities screen with the animated value: kinds 7 and 8 the list group (update
 * bar, saved cities, button bars), kinds 9 and 10 the search group (search bar, results, map).
 */
public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final byte kind;

    public AnimationUpdateListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float alpha = (Float) animation.getAnimatedValue();
        if (kind == 7 || kind == 8) {
            ScreenCities.setItemsCitiesUpdate(alpha);
        } else {
            ScreenCities.setItemsCitiesSearch(alpha);
        }
    }
}
