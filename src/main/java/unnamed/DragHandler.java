package unnamed;

import com.woxthebox.draglistview.DragListView;

/** The drag state of the saved-city list, which DragListView itself runs. */
public final class DragHandler {

    private final DragListView list;
    private final byte kind;

    public DragHandler(DragListView list, byte kind) {
        this.list = list;
        this.kind = kind;
    }

    public boolean isDragging() {
        return list.isDragging();
    }
}
