/*
 * Fills list rows from items, which may mix CityViewItem and CityRow entries: getView checks each
 * item's type, and only CityRow rows get the tag, the listeners and the selection colour.
 * selectedPosition and selectionActive are read only while a row is bound, so a new selection
 * shows on rows that are bound again after the change.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The search results list: a row per CityRow with the name, the state and country and the
 * distance; or the widget configuration's cities, a checkable row per CityViewItem. A tap runs primaryListener, a long press secondaryListener, each with the row's
 * position as its tag; the selected row is marked.
 */
public final class CityListAdapter extends BaseAdapter {

    /**
     * -1 matches no row; the value counts only while selectionActive is true.
     */
    public int selectedPosition = -1;
    public int previousPosition = -1;
    public boolean selectionActive;
    /**
     * One listener serves every CityRow row; it tells rows apart by the position stored in the
     * view's tag.
     */
    public AdapterListener primaryListener;
    public AdapterListener secondaryListener;
    public ArrayList items = new ArrayList();
    /**
     * Must be set before any CityRow row is shown, since getView calls it directly; CityViewItem
     * rows inflate from the parent's context instead.
     */
    public LayoutInflater inflater;
    public Context context;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (items.get(position) instanceof CityViewItem) {
            CityViewItem city = (CityViewItem) items.get(position);
            // The platform single-choice layout has a TextView as its root, so the view is cast
            // and filled with "name, country".
            TextView row = (TextView) (convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_single_choice, parent, false));
            row.setText(city.name + ", " + city.country);
            return row;
        }
        View row = convertView != null ? convertView
                : inflater.inflate(ResourceUtils.getLayout("view_search_list_item_city"), parent, false);
        CityRow city = (CityRow) items.get(position);
        // A missing or empty state falls back to the country alone, e.g. "Texas, USA" but just
        // "France".
        String place = city.state == null || city.state.isEmpty() ? city.country : city.state + ", " + city.country;
        ((TextView) row.findViewById(ResourceUtils.getId("searchName"))).setText(city.name);
        ((TextView) row.findViewById(ResourceUtils.getId("searchInfo"))).setText(place);
        ((TextView) row.findViewById(ResourceUtils.getId("searchDistance"))).setText(
                city.distance == null || city.distance.isEmpty() ? "" : city.distance + " km");
        // Set on every bind because convertView may still carry the position of another item.
        row.setTag(position);
        row.setOnClickListener(primaryListener);
        row.setOnLongClickListener(secondaryListener);
        // Every bind sets either the mark or transparent, so reused views never keep a stale
        // highlight.
        row.setBackgroundColor(selectionActive && position == selectedPosition ? Color.parseColor("#33009CFF") : Color.TRANSPARENT);
        return row;
    }
}
