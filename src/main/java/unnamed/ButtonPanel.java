package unnamed;

import android.view.View;

import app.Screens.Items.BarButtons;

/** The bottom bar's selection: the name of the selected button, and what a second tap on it does. */
public final class ButtonPanel {

    public String selectedName = "";

    /** A tap on the selected button opens its screen again, back at its start. */
    public void onReselect(View view) {
        BarButtons.select((int) ((ButtonTag) view.getTag()).index);
    }
}
