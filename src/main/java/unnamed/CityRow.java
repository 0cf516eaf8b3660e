package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A city's row: the texts of a search result's row, or where a saved city's row is (its list and
 * place) and whether an action on it runs.
 */
public final class CityRow {

    public String name;
    public String state;
    public String country;
    public String distance;
    public String countryIso;

    public View container;
    public int position;
    public volatile boolean busy;

    /** The row view at this place of the list, or null. */
    public static View findView(View container, int position) {
        RecyclerView.ViewHolder holder = ((RecyclerView) container).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
