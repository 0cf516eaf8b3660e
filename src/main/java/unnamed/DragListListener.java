package unnamed;

import android.content.Context;

import app.Data.MyManagerCitys;
import app.Screens.ScreenCities;
import app.WeatherApp;

import com.woxthebox.draglistview.DragListView;

import java.util.ArrayList;
import java.util.List;

/** Kind 28: a saved city dropped at another place: the saved list takes the new order. */
public final class DragListListener implements DragListView.DragListListener {

    private final byte kind;

    public DragListListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onItemDragStarted(int position) {
    }

    @Override
    public void onItemDragging(int itemPosition, float x, float y) {
    }

    @Override
    public void onItemDragEnded(int fromPosition, int toPosition) {
        ScreenCities screen = ScreenCities.get();
        Context context = WeatherApp.activity();
        if (fromPosition == toPosition || screen == null || context == null) {
            return;
        }
        List<?> items = screen.citiesList.getAdapter().getItemList();
        ArrayList<MyManagerCitys.AllCityItem> order = new ArrayList<>();
        ArrayList<String> ids = new ArrayList<>();
        for (Object item : items) {
            String cityId = ((SearchItem) item).cityId;
            ids.add(cityId);
            order.add(new MyManagerCitys.AllCityItem(cityId));
        }
        // saved cities without cached data are not in the list: they keep their place at the end
        for (MyManagerCitys.AllCityItem saved : CityRepository.getAllCities(context)) {
            if (!ids.contains(saved.get_CityID())) {
                order.add(saved);
            }
        }
        CityRepository.saveCities(context, order);
    }
}
