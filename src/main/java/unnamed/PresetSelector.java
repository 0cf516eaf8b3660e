/*
 * Builds one TextView chip per label, each with weight 1 and zero width, so the row's width is
 * split evenly. A tap calls setSelectedIndex before the listener, so the highlight has already
 * moved when the listener runs. setSelectedIndex restyles every child: blue and selected for the
 * match, dark for the rest.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A row of chips, one of them selected (or none, -1); a tap selects a chip and tells the listener. */
public final class PresetSelector extends LinearLayout {

    private final UiDimens ui;

    public PresetSelector(Context context, String[] labels, int selected, final PresetListener listener, UiDimens ui) {
        super(context);
        this.ui = ui;
        setOrientation(HORIZONTAL);
        for (int i = 0; i < labels.length; i++) {
            TextView chip = new TextView(context);
            ui.styleText(chip, 13f, false);
            chip.setText(labels[i]);
            chip.setGravity(Gravity.CENTER);
            chip.setMinHeight(ui.dp(36f));
            // Copied into a final local so each click listener keeps its own chip's position.
            final int index = i;
            chip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    setSelectedIndex(index);
                    listener.onPresetChosen(index);
                }
            });
            LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            params.setMargins(ui.dp(3f), ui.dp(4f), ui.dp(3f), ui.dp(4f));
            addView(chip, params);
        }
        // An index such as -1, or one past the last chip, matches no child, so every chip starts
        // unselected.
        setSelectedIndex(selected);
    }

    public void setSelectedIndex(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
            getChildAt(i).setBackground(ui.roundedRect(i == index ? 0xFF21B9EE : 0xFF2B3036, 10f));
        }
    }
}
