package unnamed;

import android.view.View;

import app.Screens.Items.BarButtons;

/** A tap on a bottom-bar button: the bar notes it and BillingTaskRunnable kind 4 switches to its screen. */
public final class ButtonBarScreen implements View.OnClickListener {

    public final ButtonPanel panel;

    public ButtonBarScreen(ButtonPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        BarButtons bar = BarButtons.get();
        if (bar != null) {
            bar.current = (int) ((ButtonTag) view.getTag()).index;
            new BillingTaskRunnable((byte) 4, this, view, false).run();
        }
    }
}
