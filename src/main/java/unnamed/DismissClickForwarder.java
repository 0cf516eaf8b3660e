package unnamed;

import android.view.View;

/** Hands a tap on the sheet's background to its dismissal. */
public final class DismissClickForwarder implements View.OnClickListener {

    private final DismissWrapper dismiss;
    private final byte kind;

    public DismissClickForwarder(DismissWrapper dismiss, byte kind) {
        this.dismiss = dismiss;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dismiss.run();
    }
}
