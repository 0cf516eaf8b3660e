package unnamed;

import android.view.View;

import app.Screens.ScreenSettingsContext;

/** Kind 1: a long press on a settings row opens its options, as a tap does. */
public final class LongClickHandler implements View.OnLongClickListener {

    private final byte kind;

    public LongClickHandler(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View row) {
        ScreenSettingsContext.open(row);
        return true;
    }
}
