package unnamed;

import android.widget.ScrollView;

/** The settings screen's scroll view. */
public final class ScrollHolder {

    public static ScrollView scrollView;

    private ScrollHolder() {
    }
}
