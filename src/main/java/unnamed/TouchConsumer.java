package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Keeps touches on the radar's controls from reaching the map below. */
public final class TouchConsumer implements View.OnTouchListener {

    private final byte kind;

    public TouchConsumer(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
