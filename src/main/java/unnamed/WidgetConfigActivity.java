/*
 * Configures one home-screen widget. onCreate reads the widget id, a list index and an alpha from
 * the launching intent, lets any saved WidgetItem override city and alpha, and sets
 * RESULT_CANCELED before anything else. RunActivity.setupWidgetConfig then wires the views, which
 * call selectCity, updateViews and finally apply. apply saves the item, renders the widget,
 * replaces the result with RESULT_OK and finishes. The static instance lets other code reach the
 * open screen while it exists.
 */
package unnamed;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.Data.CityItem;
import app.Data.MyManagerCitys;
import app.RunActivity;
import app.Widget.WidgetProvider;
import app.weather.R;

/**
 * The configuration of a home-screen widget: its city, among those with weather, and the alpha of
 * its background. Apply saves the widget's settings, draws it and finishes with RESULT_OK.
 */
public class WidgetConfigActivity extends Activity {

    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this activity, so a
     * newer screen is not wiped out by an older one closing.
     */
    public static WidgetConfigActivity instance;

    public String cityId;
    public int cityIndex = -1;
    /**
     * 128 is used when neither the intent nor a saved item gives an alpha; it stays in the 0 to
     * 255 range.
     */
    public int backgroundAlpha = 128;
    public int citiesAvailable;
    public int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        Intent intent = getIntent();
        appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        cityIndex = intent.getIntExtra("EXTRA_APPWIDGET_INDEX", -1);
        backgroundAlpha = intent.getIntExtra("EXTRA_APPWIDGET_TR", 128);
        // A saved item wins over the intent, so reconfiguring a placed widget starts from its
        // stored city and alpha; the intent's index is kept either way.
        WidgetItem stored = SharedHelpers.getWidgetItem(this, appWidgetId);
        if (stored != null) {
            cityId = stored.getCityID();
            backgroundAlpha = stored.getAlpha();
        }
        // Set first so that leaving without apply reports a cancelled configuration for this
        // widget id to the host.
        setResult(RESULT_CANCELED, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
        setContentView(R.layout.widget_config);
        RunActivity.setupWidgetConfig(this);
    }

    /** The preview under the alpha: the widget's card colour. */
    public void loadBackgroundImage(ImageView image) {
        image.setImageResource(R.drawable.widget_background);
    }

    /** Takes the city as the widget's one. */
    public void selectCity(MyManagerCitys.AllCityItem city, WidgetConfigActivity config) {
        // The device-location entry is stored under the shared LOCATION_ID, not under the entry's
        // own city id.
        config.cityId = city.get_Location() ? MyManagerCitys.LOCATION_ID : city.get_CityID();
    }

    /** Shows the chosen city, checked in the list. */
    public void updateViews() {
        CityItem city = CityRepository.findCity(this, cityId);
        ((TextView) findViewById(R.id.wdg_city)).setText(city == null ? "" : city.get_Name(this));
        ListView list = findViewById(R.id.widget_listview);
        java.util.ArrayList<MyManagerCitys.AllCityItem> saved = CityRepository.getAllCities(this);
        // row advances only for cities with cached weather, so a saved list A (cached), B (none),
        // C (cached) checks rows 0 and 1 for A and C.
        for (int i = 0, row = 0; i < saved.size(); i++) {
            String id = saved.get(i).get_CityID();
            if (CityRepository.getCachedCity(this, id) != null) {
                list.setItemChecked(row++, id.equals(cityId));
            }
        }
    }

    public void setupInfoIcon(ImageView icon) {
        icon.setImageResource(R.drawable.ic_earth);
    }

    /** Saves the widget's settings, draws it and finishes. */
    public void apply() {
        // The style comes from the widget's provider, so the saved item and the render use the
        // same layout.
        int style = WidgetProvider.styleOf(this, appWidgetId);
        SharedHelpers.saveWidgetItem(this, appWidgetId, new WidgetItem(cityId, style, backgroundAlpha, null));
        WidgetUtils.renderWidgetByType(this, style, appWidgetId, false, false, false, true);
        setResult(RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
        finish();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
