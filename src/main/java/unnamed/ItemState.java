package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

/** One option of the settings popup: its id, its label and whether it is the checked one. */
public final class ItemState {

    public final int id;
    public SpannableStringBuilder label;
    public final TextView labelView;
    public final int[] icons;
    private boolean checked;

    public ItemState(Context context, int id, CharSequence label, int[] icons) {
        this.id = id;
        this.label = new SpannableStringBuilder(label);
        this.labelView = new TextView(context);
        this.labelView.setText(label);
        this.icons = icons;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }
}
