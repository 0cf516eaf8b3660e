package unnamed;

import android.view.View;
import android.widget.LinearLayout;

/** The radar's "Loading…" pill: a, the pill; b, its spinner; c, whether it is wanted, since when. */
public final class LoadingIndicator {

    /** Wanted (a) since (c), in elapsed milliseconds. */
    public static final class State {
        public boolean a;
        public long c;
    }

    public LinearLayout a;
    public LoadingBar b;
    public final State c = new State();

    /** Shows the pill while it is wanted. */
    public void a() {
        int visibility = c.a ? View.VISIBLE : View.INVISIBLE;
        a.setVisibility(visibility);
        b.setVisibility(visibility);
    }
}
