package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.Data.CityItem;

import com.woxthebox.draglistview.DragItemAdapter;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The saved-city drag list: a row per SearchItem, from layoutId, dragged by its handleViewId view.
 * A row shows the city's name, country and temperature; a tap runs primaryListener, its edit
 * button secondaryListener, each with the city's id as the view's tag. applyFilter shows only the
 * cities whose name holds currentQuery. Its delete button removes the city (CityRowAction), with the
 * row's place as the view's tag.
 */
public final class CityDragAdapter extends DragItemAdapter<SearchItem, CityDragAdapter.Holder> {

    public static boolean isFiltering;

    public long draggedItemId;
    public long dropTargetId;
    public ItemClickListener primaryListener;
    public ItemClickListener secondaryListener;
    public String currentQuery = "";
    public String pendingQuery = "";
    public int layoutId;
    public int handleViewId;
    public ArrayList items = new ArrayList();
    public DragHandler dragHandler;
    private RecyclerView list;

    /** A saved city's row. */
    public final class Holder extends DragItemAdapter.ViewHolder {

        final TextView name;
        final TextView info;
        final View edit;
        final View delete;

        Holder(View view) {
            super(view, handleViewId, false);
            name = view.findViewById(ResourceUtils.getId("cityName"));
            info = view.findViewById(ResourceUtils.getId("cityInfo"));
            edit = view.findViewById(ResourceUtils.getId("imageEdit"));
            delete = view.findViewById(ResourceUtils.getId("imageDelete"));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        list = recyclerView;
        setItemList(items);
    }

    /** Shows only the rows whose city name holds currentQuery, all of them for an empty query. */
    public void applyFilter() {
        isFiltering = !currentQuery.isEmpty();
        if (!isFiltering) {
            setItemList(items);
            return;
        }
        ArrayList<SearchItem> shown = new ArrayList<>();
        String wanted = currentQuery.toLowerCase(Locale.ROOT);
        for (Object item : items) {
            CityItem city = CityRepository.findCity(AppHolder.getAppContext(), ((SearchItem) item).cityId);
            if (city != null && city.get_Name(null).toLowerCase(Locale.ROOT).contains(wanted)) {
                shown.add((SearchItem) item);
            }
        }
        setItemList(shown);
    }

    @Override
    public long getUniqueItemId(int position) {
        return mItemList.get(position).id;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        super.onBindViewHolder(holder, position);
        Context context = holder.itemView.getContext();
        String cityId = mItemList.get(position).cityId;
        CityItem city = CityRepository.findCity(context, cityId);
        String temperature = city == null ? null : city.get_current_string_of_key("temperature");
        holder.name.setText(city == null ? "" : city.get_Name(context));
        holder.info.setText(city == null ? "" : city.get_Country() + (temperature == null ? "" : "  " + temperature + "°"));
        holder.itemView.setTag(cityId);
        holder.itemView.setOnClickListener(primaryListener);
        holder.edit.setTag(cityId);
        holder.edit.setOnClickListener(secondaryListener);
        CityRow row = new CityRow();
        row.container = list;
        row.position = position;
        holder.itemView.setBackgroundColor(0);
        holder.delete.setTag(position);
        holder.delete.setOnClickListener(new CityRowAction(row));
    }
}
