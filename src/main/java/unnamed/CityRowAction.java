package unnamed;

import android.graphics.Color;
import android.view.View;

/**
 * The delete button of a saved city's row: the row is marked and BillingTaskRunnable kind 8 removes
 * the city; the row takes no other tap meanwhile.
 */
public final class CityRowAction implements View.OnClickListener {

    public final CityRow row;

    public CityRowAction(CityRow row) {
        this.row = row;
    }

    @Override
    public void onClick(View view) {
        if (row.busy) {
            return;
        }
        row.busy = true;
        View rowView = CityRow.findView(row.container, row.position);
        if (rowView != null) {
            rowView.setBackgroundColor(Color.parseColor("#59D0011B"));
        }
        new BillingTaskRunnable((byte) 8, this, view, false).run();
    }
}
