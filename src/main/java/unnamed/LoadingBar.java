package unnamed;

import android.content.Context;
import android.widget.ProgressBar;

/** The spinner of the loading pill. */
public final class LoadingBar extends ProgressBar {

    public LoadingBar(float strokePx, Context context) {
        super(context);
        setIndeterminate(true);
    }
}
