package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * The radar's settings sheet: its activity, its view in its parent, its callbacks, its background,
 * content and close button, and the slider that slides it in; building, showing (being shown) and
 * shown.
 */
public final class BottomSheet {

    public Activity activity;
    public RelativeLayout view;
    public ViewGroup parent;
    public SheetCallbacks callbacks;
    public boolean building;
    public RelativeLayout background;
    public RelativeLayout content;
    public ImageView closeButton;
    public boolean i;
    public boolean showing;
    public boolean l;
    public SheetController slider;
    public boolean shown;

    /** Hides the sheet. */
    public void hide(boolean animated) {
        if (slider != null) {
            slider.hide();
        } else {
            view.setVisibility(View.GONE);
        }
        building = false;
        showing = false;
        shown = false;
        if (callbacks != null) {
            callbacks.onHidden();
        }
    }

    /** Shows the sheet at once. */
    public void showNow() {
        view.setVisibility(View.VISIBLE);
        shown = true;
    }
}
