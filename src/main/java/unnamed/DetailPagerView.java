package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The base of the forecast detail pagers: the width of one strip cell, which the arrow under the
 * selected cell is placed by, and initPager, run once the view is attached.
 */
public class DetailPagerView extends DetailView {

    /** Pixels per forecast cell, set when the cells are built. */
    public static float cellWidth = ViewUtils.dpToPx(64f);
    /** Moves the arrow one pixel right, for cells drawn with a one-pixel border. */
    public static boolean shiftArrow = false;

    public DetailPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Runs the task now when the view has been laid out, else once the view's queue runs. */
    public static void runWhenReady(Runnable task, View view) {
        if (view.isLaidOut()) {
            task.run();
        } else {
            view.post(task);
        }
    }

    /** Sets up the pager; runs when the view is attached. */
    public void initPager() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initPager();
    }
}
