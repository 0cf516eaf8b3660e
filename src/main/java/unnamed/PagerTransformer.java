package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Shrinks and fades the pages as they move away from the centre, down to minScale and minAlpha. */
public final class PagerTransformer implements ViewPager.PageTransformer {

    public float minScale = 0.85f;
    public float minAlpha = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        float away = Math.min(1f, Math.abs(position));
        float scale = 1f - away * (1f - minScale);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - away * (1f - minAlpha));
    }
}
