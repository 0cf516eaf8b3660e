package unnamed;

import android.view.View;
import android.widget.LinearLayout;

/** The radar's "Loading…" pill, its spinner, and whether it is wanted, since when. */
public final class LoadingIndicator {

    /** Wanted since, in elapsed milliseconds. */
    public static final class State {
        public boolean wanted;
        public long since;
    }

    public LinearLayout pill;
    public LoadingBar spinner;
    public final State state = new State();

    /** Shows the pill while it is wanted. */
    public void updateVisibility() {
        int visibility = state.wanted ? View.VISIBLE : View.INVISIBLE;
        pill.setVisibility(visibility);
        spinner.setVisibility(visibility);
    }
}
