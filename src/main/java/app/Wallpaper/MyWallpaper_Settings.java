/*
 * Shows the live wallpaper's settings rows, each picking a value from a context menu.
 * onCreateContextMenu records the row in menuRow and lists its options with the stored one
 * checked. onContextItemSelected reads menuRow again and stores the chosen item id, as an int or a
 * city id, in FILE. It then rebuilds the panel so the rows show the new value.
 */
package app.Wallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.Data.CityItem;
import app.Data.MyManagerCitys;
import app.weather.PrefsFiles;
import app.weather.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.CityRepository;
import unnamed.MapSettingsPanel;
import unnamed.PrefsHelper;
import unnamed.SettingsReader;

/**
 * The live wallpaper's settings: its rows, filled by MapSettingsPanel, each opening a menu of its
 * options; a choice is stored in the wallpaper's settings file and the rows show it.
 */
public class MyWallpaper_Settings extends Activity
{
	public static final String FILE = PrefsFiles.PREFIX + ".datawallv2";

	/**
	 * Set in onCreate; being weak, it does not keep a finished activity alive.
	 */
	public static WeakReference<MyWallpaper_Settings> activityRef;

	public MapSettingsPanel panel;
	/**
	 * The row whose menu was built last; onContextItemSelected needs it to know which setting the
	 * chosen item belongs to.
	 */
	private View menuRow;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		activityRef = new WeakReference<>(this);
		setContentView(R.layout.wallpaper_settings);
		panel = new MapSettingsPanel(this, (LinearLayout) findViewById(R.id.settings_frame));
	}

	/** A row opens its options on a tap and on a long press. */
	public static void setupItem(RelativeLayout row)
	{
		row.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				view.showContextMenu();
			}
		});
		row.setOnLongClickListener(new View.OnLongClickListener()
		{
			@Override
			public boolean onLongClick(View view)
			{
				return view.showContextMenu();
			}
		});
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View row, ContextMenu.ContextMenuInfo info)
	{
		menuRow = row;
		int id = row.getId();
		if(id == R.id.settings_atmosphere || id == R.id.wp_animation)
		{
			// Both rows share the off/on options, but each reads its own stored value.
			int stored = id == R.id.wp_animation ? SettingsReader.getAnimation(this) : SettingsReader.getAtmosphere(this);
			add(menu, 0, getString(R.string.settings_atmosphere_off), stored);
			add(menu, 1, getString(R.string.settings_atmosphere_on), stored);
		}
		else if(id == R.id.settings_quality)
		{
			int stored = SettingsReader.getQuality(this);
			add(menu, 0, getString(R.string.settings_quality_low), stored);
			add(menu, 1, getString(R.string.settings_quality_med), stored);
			add(menu, 2, getString(R.string.settings_quality_hi), stored);
		}
		else if(id == R.id.wallpaper_speed_horizontal || id == R.id.wallpaper_speed_vertical)
		{
			int stored = id == R.id.wallpaper_speed_horizontal ? SettingsReader.getHorizontalSpeed(this) : SettingsReader.getVerticalSpeed(this);
			// Speeds run from 0 to 4, and each item's id is the value stored.
			for(int speed = 0; speed <= 4; speed++)
			{
				add(menu, speed, String.valueOf(speed), stored);
			}
		}
		else if(id == R.id.item_layer_city)
		{
			String stored = PrefsHelper.getString(this, FILE, "setting_wallpaper_id");
			// Item 0 means no city, and it is checked when no id is stored.
			menu.add(0, 0, 0, R.string.settings_bar_location_unselected).setCheckable(true).setChecked(stored == null);
			ArrayList<MyManagerCitys.AllCityItem> cities = CityRepository.getAllCities(this);
			for(int i = 0; i < cities.size(); i++)
			{
				CityItem city = CityRepository.findCity(this, cities.get(i).get_CityID());
				if(city != null)
				{
					// Ids are the list position plus one, even when a city is skipped, so that
					// item 3 maps back to getAllCities().get(2).
					menu.add(0, i + 1, i + 1, city.get_Name(this)).setCheckable(true).setChecked(city.get_CityID().equals(stored));
				}
			}
		}
	}

	private static void add(ContextMenu menu, int value, String label, int stored)
	{
		menu.add(0, value, value, label).setCheckable(true).setChecked(value == stored);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		int id = menuRow.getId();
		int value = item.getItemId();
		if(id == R.id.item_layer_city)
		{
			// Choosing item 0 stores null, which clears the wallpaper's city.
			String cityId = value == 0 ? null : CityRepository.getAllCities(this).get(value - 1).get_CityID();
			PrefsHelper.putString(this, FILE, "setting_wallpaper_id", cityId);
		}
		else
		{
			// The preference key comes from the row's resource entry name, so each row's id names
			// its own setting.
			PrefsHelper.putInt(this, FILE, SettingsReader.wallpaperKey(getResources().getResourceEntryName(id)), value);
		}
		// Rebuilds the panel so the rows read the values just stored.
		panel = new MapSettingsPanel(this, (LinearLayout) findViewById(R.id.settings_frame));
		return true;
	}

	@Override
	public void onContextMenuClosed(android.view.Menu menu)
	{
		panel.resetLabelStyles();
	}
}
