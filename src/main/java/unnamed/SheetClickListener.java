package unnamed;

import android.view.View;

/** The sheet's background (kind 0) and its close button (kind 1): the sheet closes. */
public final class SheetClickListener implements View.OnClickListener {

    private final BottomSheet sheet;
    private final byte kind;

    public SheetClickListener(BottomSheet sheet, byte kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        sheet.callbacks.panel.collapseSheet();
    }
}
