package unnamed;

import android.view.View;

/** Kind 0: while the player is attached it ticks each minute, so that the tick of now moves along. */
public final class AttachListener implements View.OnAttachStateChangeListener, Runnable {

    private static final long TICK_MS = 60_000L;

    private final FrameControls controls;
    private final byte kind;

    public AttachListener(FrameControls controls, byte kind) {
        this.controls = controls;
        this.kind = kind;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        view.postDelayed(this, TICK_MS);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        view.removeCallbacks(this);
    }

    @Override
    public void run() {
        controls.card.requestLayout();
        controls.card.postDelayed(this, TICK_MS);
    }
}
