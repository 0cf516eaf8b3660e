package unnamed;

import android.view.View;

/** Kind 3: shows the sheet's layer for show number id, then tells onShown; a later show replaces it. */
public final class SheetRunnable implements Runnable {

    private final SheetController controller;
    private final long id;
    private final LayerClickListener onShown;
    private final byte kind;

    public SheetRunnable(SheetController controller, long id, LayerClickListener onShown, byte kind) {
        this.controller = controller;
        this.id = id;
        this.onShown = onShown;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (id != controller.showCount) {
            return;
        }
        controller.layer.setVisibility(View.VISIBLE);
        onShown.run();
    }
}
