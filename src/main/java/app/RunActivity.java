/*
 * Static helpers shared by the app's activities and widget setup: a guarded one-shot reload
 * dialog, first-run and stored-version flags kept in one preference store, thread launchers for
 * background work, and the refresh interval chosen from settings. The largest part builds the
 * widget configuration screen. It swaps in a fresh layout, wires the controls to listeners, and
 * fills a city list with only the cities that have cached data, choosing which one is selected.
 * Preference reads treat -1 as a key never written and store 0 in its place, so later reads find a
 * stored value.
 */
package app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import app.Data.CityItem;
import app.Data.MyManagerCitys;

import java.util.ArrayList;

import unnamed.SettingsPrefs;
import unnamed.DialogClickListener;
import unnamed.BackgroundTask;
import unnamed.CityRepository;
import unnamed.ResourceUtils;
import unnamed.SettingsReader;
import unnamed.MainThreadTask;
import unnamed.CityItemClickListener;
import unnamed.DialogKeyListener;
import unnamed.SeekChangeListener;
import unnamed.WidgetConfigClickListener;
import unnamed.CommonUtils;
import unnamed.WidgetConfigActivity;
import unnamed.PrefsHelper;
import unnamed.CityListAdapter;
import unnamed.CityViewItem;

public class RunActivity
{
	/**
	 * Set only after a dialog has actually been shown, so a failed build or show leaves it false
	 * and a later call can try again; volatile so a write is seen across threads.
	 */
	public static volatile boolean reloadDialogShown;

	public static void showReloadDialog(RootActivity rootActivity)
	{
		// A null activity or an already shown dialog returns early, so repeated calls produce at
		// most one dialog while the flag stays true.
		if(rootActivity == null || reloadDialogShown)
		{
			return;
		}

		try
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(rootActivity, android.R.style.Theme_Material_Light_Dialog_Alert);
			// Cancellation is turned off on both the builder and the built dialog, and outside
			// touches are ignored, leaving the positive button as the only shown way out.
			builder.setCancelable(false);

			builder.setMessage(CommonUtils.formatMessage(rootActivity, rootActivity.getResources().getString(ResourceUtils.getStringResId(rootActivity, "key_reload"))))
					.setPositiveButton(rootActivity.getString(ResourceUtils.getStringResId(rootActivity, "key_a_1")),
							new DialogClickListener((byte) 4));

			final Dialog dialog = builder.create();
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.setOnKeyListener(new DialogKeyListener());
			dialog.show();
			reloadDialogShown = true;
		}
		catch(Exception ignored)
		{
			reloadDialogShown = false;
		}
	}

	public static boolean isFirstRun()
	{
		RootActivity activity = WeatherApp.activity();
		// Without a live activity there is no context for the preference store, so the result is
		// false.
		if(activity == null)
			return false;

		int firstRun = 0;
		try
		{
			firstRun = PrefsHelper.getInt(activity, "com.deluxeware.weathernow.datasettingsv6", "setting_key_first_run");
			// -1 marks a key never written: it is replaced with 0 and this call reports true. A
			// stored 0 also reports true, and if the read throws, firstRun stays 0 and the result
			// is again true; only a stored non-zero value gives false.
			if(firstRun == -1)
			{
				PrefsHelper.putInt(activity, "com.deluxeware.weathernow.datasettingsv6", "setting_key_first_run", 0);
				return true;
			}
		}
		catch(Exception ignored)
		{
		}

		return firstRun == 0;
	}

	public static void startBackgroundJob()
	{
		// Each call starts a new thread of its own; nothing here stops two such jobs from running
		// at once.
		new Thread(new BackgroundTask((byte) 18)).start();
	}

	public static void startBackgroundRefresh()
	{
		new Thread(new BackgroundTask((byte) 16)).start();
	}

	public static void reportStatus(String status, Context context)
	{
	}

	public static int getStoredCodeVersion(Context context)
	{
		int codeVersion = 0;
		try
		{
			codeVersion = PrefsHelper.getInt(context, "com.deluxeware.weathernow.datasettingsv6", "setting_key_code_v");
			// Same -1 rule as isFirstRun: an unset key is stored as 0 and 0 is returned, and a
			// failed read also returns 0.
			if(codeVersion == -1)
			{
				PrefsHelper.putInt(context, "com.deluxeware.weathernow.datasettingsv6", "setting_key_code_v", 0);
				codeVersion = 0;
			}
		}
		catch(Exception ignored)
		{
		}
		return codeVersion;
	}

	public static void setupWidgetConfig(Context context)
	{
		WidgetConfigActivity widgetConfig = null;

		// The context itself is used when it is the configuration activity, otherwise the static
		// instance; a missing, finishing or destroyed activity ends setup before any view is
		// touched.
		if(context instanceof WidgetConfigActivity)
		{
			widgetConfig = (WidgetConfigActivity) context;
		}
		else
		{
			widgetConfig = WidgetConfigActivity.instance;
		}

		if(widgetConfig == null || widgetConfig.isFinishing() || widgetConfig.isDestroyed())
		{
			return;
		}

		RelativeLayout cont = (RelativeLayout) widgetConfig.findViewById(ResourceUtils.getIdentifier(widgetConfig, "container"));

		LayoutInflater inflater = (LayoutInflater) widgetConfig.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout main = (RelativeLayout) inflater.inflate(ResourceUtils.getLayoutId(widgetConfig, "app_widget_config_root"), cont, false);

		// Old children are removed before the fresh root is added, so a second call rebuilds the
		// screen instead of stacking layouts.
		cont.removeAllViews();
		cont.addView(main);

		try
		{
			RelativeLayout bgWdg = (RelativeLayout) widgetConfig.findViewById(ResourceUtils.getIdentifier(widgetConfig, "widget_settings_root"));
			// Failures while setting the background, including running out of memory, are
			// swallowed so the rest of the screen still gets wired.
			bgWdg.setBackgroundColor(Color.rgb(15, 25, 40));
		}
		catch(Exception ex)
		{
			ex.getLocalizedMessage();
		}
		catch(OutOfMemoryError ignored)
		{
		}

		ImageView flon = (ImageView) widgetConfig.findViewById(ResourceUtils.getIdentifier(widgetConfig, "wdg_image_fon"));
		widgetConfig.loadBackgroundImage(flon);
		// backgroundAlpha is on a 0–255 scale: 128 gives about 0.50 image opacity, and the same
		// value sets the seek bar's position.
		flon.setAlpha((float) widgetConfig.backgroundAlpha / 255f);
		SeekBar seek = (SeekBar) widgetConfig.findViewById(ResourceUtils.getIdentifier(widgetConfig, "wdg_fon_seek"));
		seek.setProgress(widgetConfig.backgroundAlpha);
		seek.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(Color.parseColor("#2C5583"), PorterDuff.Mode.MULTIPLY));
		seek.setOnSeekBarChangeListener(new SeekChangeListener(widgetConfig, (byte) 1));

		ImageView hdr = (ImageView) widgetConfig.findViewById(ResourceUtils.getIdentifier(widgetConfig, "wdg_header"));
		// Each button is optional in the layout; a view that is not found is skipped instead of
		// failing setup.
		if(hdr != null)
			hdr.setOnClickListener(new WidgetConfigClickListener(widgetConfig, (byte) 0));

		ImageView wb = (ImageView) widgetConfig.findViewById(ResourceUtils.getIdentifier(widgetConfig, "wdg_button_app"));
		if(wb != null)
			wb.setOnClickListener(new WidgetConfigClickListener(widgetConfig, (byte) 1));

		Button scb = (Button) widgetConfig.findViewById(ResourceUtils.getIdentifier(widgetConfig, "wdg_select_city"));
		if(scb != null)
			scb.setOnClickListener(new WidgetConfigClickListener(widgetConfig, (byte) 2));

		ImageView alarmb = (ImageView) widgetConfig.findViewById(ResourceUtils.getIdentifier(widgetConfig, "wdg_button_alarms"));
		if(alarmb != null)
			alarmb.setOnClickListener(new WidgetConfigClickListener(widgetConfig, (byte) 3));

		Button setb = (Button) widgetConfig.findViewById(ResourceUtils.getIdentifier(widgetConfig, "wdg_button_apply"));
		if(setb != null)
			setb.setOnClickListener(new WidgetConfigClickListener(widgetConfig, (byte) 4));


		ArrayList<MyManagerCitys.AllCityItem> allCities = CityRepository.getAllCities(widgetConfig);

		ArrayList<MyManagerCitys.AllCityItem> cityItemsList = new ArrayList<MyManagerCitys.AllCityItem>();
		ArrayList<CityViewItem> cityViewItemsList = new ArrayList<CityViewItem>();
		if(allCities != null)
		{
			// With no stored city id, a valid saved index picks the city, but only if that city
			// has cached data; the current-location entry always uses the fixed id "location".
			if(widgetConfig.cityId == null && widgetConfig.cityIndex >= 0 && widgetConfig.cityIndex < allCities.size())
			{
				MyManagerCitys.AllCityItem c = allCities.get(widgetConfig.cityIndex);
				String cityID = c.get_Location() ? "location" : c.get_CityID();
				CityItem cache = CityRepository.getCachedCity(widgetConfig, cityID);
				if(cache != null)
				{
					widgetConfig.cityId = cityID;
				}
			}

			for(MyManagerCitys.AllCityItem c : allCities)
			{
				String cityID = c.get_Location() ? "location" : c.get_CityID();

				CityItem cache = CityRepository.getCachedCity(widgetConfig, cityID);

				// Cities without cached data are left out of both lists, which grow in step, so a
				// list position maps to the same city in cityItemsList for the click listener.
				if(cache == null)
					continue;

				cityItemsList.add(c);
				CityViewItem cityViewItem = new CityViewItem();
				cityViewItem.name = cache.get_Name(widgetConfig);
				cityViewItem.country = cache.get_Country();
				cityViewItem.countryIso = cache.get_CountryISO();
				cityViewItem.isLocation = c.get_Location();
				cityViewItemsList.add(cityViewItem);

				String lcityID = widgetConfig.cityId;
				// If no id has been chosen yet, the first cached city becomes the selection.
				// Example: cities A (no cache), B and C with no saved id give cityId B and a
				// selectCity call for B.
				if(lcityID == null)
				{
					lcityID = cityID;
					widgetConfig.cityId = lcityID;
				}

				if(cityID.equals(lcityID))
				{
					widgetConfig.selectCity(c, widgetConfig);
				}
			}
		}

		// With no cached cities the info and city views are hidden and the select-city button is
		// shown instead; citiesAvailable records 0 or 1 from the same test.
		widgetConfig.citiesAvailable = cityItemsList.isEmpty() ? 0 : 1;
		widgetConfig.findViewById(ResourceUtils.getIdentifier(widgetConfig, "wdg_info")).setVisibility(cityItemsList.isEmpty() ? View.GONE : View.VISIBLE);
		widgetConfig.findViewById(ResourceUtils.getIdentifier(widgetConfig, "wdg_city")).setVisibility(cityItemsList.isEmpty() ? View.GONE : View.VISIBLE);
		widgetConfig.findViewById(ResourceUtils.getIdentifier(widgetConfig, "wdg_select_city")).setVisibility(cityItemsList.isEmpty() ? View.VISIBLE : View.GONE);

		ListView citiesList = (ListView) widgetConfig.findViewById(ResourceUtils.getIdentifier(widgetConfig, "widget_listview"));
		citiesList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		CityListAdapter adapter = new CityListAdapter();
		adapter.context = widgetConfig;
		adapter.items = cityViewItemsList;
		citiesList.setAdapter(adapter);

		citiesList.setOnItemClickListener(new CityItemClickListener(widgetConfig, cityItemsList, (byte) 0));

		// Views are refreshed only after the selection above, so they show the chosen city.
		widgetConfig.updateViews();

		RelativeLayout city = (RelativeLayout) widgetConfig.findViewById(ResourceUtils.getIdentifier(widgetConfig, "wdg_city_root"));
		if(city != null)
		{
			city.setOnClickListener(new WidgetConfigClickListener(widgetConfig, (byte) 5));
		}

		ImageView iconInfo = (ImageView) widgetConfig.findViewById(ResourceUtils.getIdentifier(widgetConfig, "wdg_image_info"));
		widgetConfig.setupInfoIcon(iconInfo);
	}

	public static boolean isOnline(Context context)
	{
		return SettingsReader.isOnline(context);
	}


	public static void postOnMainThread(Context context, String status)
	{
		// Posting to the main looper lets a caller on any thread hand work to the UI thread; the
		// task runs later, not before this method returns.
		new Handler(Looper.getMainLooper()).post(new MainThreadTask(context, status, (byte) 1));
	}


	public static long getUpdateIntervalSeconds(Context context)
	{
		// Rate modes 0 to 5 map to 30 minutes and to 1, 2, 3, 4 and 6 hours; an unknown mode, or
		// any failure while reading it, keeps the 1800-second default. Example: mode 2 gives 7200.
		long seconds = 1800L;
		try
		{
			int interval = SettingsPrefs.getRateMode(context);
			switch(interval)
			{
				case 0:
					seconds = 1800L;
					break;
				case 1:
					seconds = 3600L;
					break;
				case 2:
					seconds = 7200L;
					break;
				case 3:
					seconds = 10800L;
					break;
				case 4:
					seconds = 14400L;
					break;
				case 5:
					seconds = 21600L;
					break;
				default:
					seconds = 1800L;
					break;
			}
		}
		catch(Exception | OutOfMemoryError ignored)
		{
		}
		return seconds;
	}
}
