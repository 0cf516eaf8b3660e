/*
 * Exercises the home-screen widgets under Robolectric, with the TestServer rule supplying the
 * application and saved cities and Robolectric's widget-manager shadow acting as the launcher. The
 * place helper registers a widget for a style and can store its settings. Rendering, a provider
 * broadcast or WidgetConfigActivity then draws into the view the shadow keeps, and root or
 * drawnHeight read the drawn bitmap back. Each test places its widgets before drawing them, since
 * rendering reads the saved widget items. The last test covers RunActivity's reload dialog,
 * first-run flag and update interval.
 */
package app.Widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.Data.CityItem;
import app.RootActivity;
import app.RunActivity;
import app.TestServer;
import app.Widget.Widgets.W1.W1;
import app.Widget.Widgets.W2.W2;
import app.Widget.Widgets.W3.W3;
import app.Widget.Widgets.W4.W4;
import app.Widget.Widgets.W5.W5;
import app.Widget.Widgets.W6.W6;
import app.Widget.Widgets.W7.W7;
import app.Widget.Widgets.W8.W8;
import app.Widget.Widgets.W9.W9;
import app.weather.R;

import com.luckycatlabs.sunrisesunset.calculator.SolarEventCalculator;
import com.luckycatlabs.sunrisesunset.dto.Location;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.TimeZone;

import unnamed.CityRepository;
import unnamed.PrefsHelper;
import unnamed.SettingsPrefs;
import unnamed.SharedHelpers;
import unnamed.WidgetConfigActivity;
import unnamed.WidgetItem;
import unnamed.WidgetUtils;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest
{
	/**
	 * Indexed by style minus two, so style 2 maps to W1 at index 0 and style 10 to W9 at index 8;
	 * any other style throws ArrayIndexOutOfBoundsException in place.
	 */
	private static final Class<?>[] PROVIDERS = { W1.class, W2.class, W3.class, W4.class, W5.class, W6.class, W7.class, W8.class, W9.class };

	@Rule
	public final TestServer weather = new TestServer();
	private Application app;
	private ShadowAppWidgetManager widgets;

	@Before
	public void setUp()
	{
		app = weather.app;
		// The shadow of the app's AppWidgetManager lets tests create widgets and read back the
		// views their providers set.
		widgets = shadowOf(AppWidgetManager.getInstance(app));
	}

	/**
	 * The raw Class cast is what the warning covers: createWidget wants a provider class type,
	 * which the array's Class<?> elements do not satisfy without it.
	 */
	@SuppressWarnings("unchecked")
	private int place(int style, String cityId)
	{
		int widgetId = widgets.createWidget((Class) PROVIDERS[style - 2], R.layout.app_widget_1);
		// as the home screen takes them from the provider's XML
		AppWidgetProviderInfo info = new AppWidgetProviderInfo();
		info.provider = new ComponentName(app, PROVIDERS[style - 2]);
		info.configure = new ComponentName(app, WidgetConfigActivity.class);
		widgets.putWidgetInfo(widgetId, info);
		// A null cityId saves no WidgetItem, leaving the widget without settings; the
		// configuration and settings-missing tests rely on that.
		if(cityId != null)
		{
			SharedHelpers.saveWidgetItem(app, widgetId, new WidgetItem(cityId, style, 200, null));
		}
		return widgetId;
	}

	/**
	 * Reads the image view with id root from the view the shadow holds for the widget; tests cast
	 * its drawable to BitmapDrawable to reach the rendered bitmap.
	 */
	private ImageView root(int widgetId)
	{
		return widgets.getViewFor(widgetId).findViewById(R.id.root);
	}

	@Test
	public void everyStyleDrawsTheCityWeatherThroughItsProvider() throws Exception
	{
		CityItem city = weather.save("Rome", true);
		// Each pass adds one more widget and re-renders every saved item, so after the last pass
		// nine items exist, as the count below checks.
		for(int style = 2; style <= 10; style++)
		{
			int widgetId = place(style, city.get_CityID());
			WidgetUtils.renderAllWidgets(WidgetUtils.loadWidgetItems(app), app, false);
			assertNotNull("style " + style, ((BitmapDrawable) root(widgetId).getDrawable()).getBitmap());
		}
		assertEquals(9, WidgetUtils.loadWidgetItems(app).size());
		// Both text helpers must show real data: the temperature ends in a degree sign and the
		// update time is not --:--.
		assertTrue(WidgetUtils.getCurrentTemperature(app, city, true).endsWith("°"));
		assertFalse(WidgetUtils.getLastUpdateText(app, city).endsWith("--:--"));
	}

	@Test
	public void theIconIsOfDayOrNightByTheCitysSunriseAndSunset() throws Exception
	{
		CityItem city = weather.save("Tokyo", true);
		String offset = city.get_local_time_offset(app);
		// The expected answer is computed independently with the sunrise-sunset library in the
		// city's own GMT offset, so the test holds at any time of day.
		SolarEventCalculator sun = new SolarEventCalculator(new Location(city.get_Latitude(), city.get_Longitude()), "GMT" + offset);
		Calendar now = Calendar.getInstance(TimeZone.getTimeZone("GMT" + offset));
		// The library gives times as hours and minutes joined by a colon; a sunrise of "06:45"
		// becomes 6 * 60 + 45 = 405 minutes.
		String[] rise = sun.computeSunriseTime(com.luckycatlabs.sunrisesunset.Zenith.OFFICIAL, Calendar.getInstance()).split(":");
		String[] set = sun.computeSunsetTime(com.luckycatlabs.sunrisesunset.Zenith.OFFICIAL, Calendar.getInstance()).split(":");
		int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
		// Day means strictly between sunrise and sunset in minutes since midnight; at exactly
		// either moment the test expects the icon name to end in "_night".
		boolean day = minutes > Integer.parseInt(rise[0]) * 60 + Integer.parseInt(rise[1])
				&& minutes < Integer.parseInt(set[0]) * 60 + Integer.parseInt(set[1]);
		assertEquals(!day, WidgetUtils.getCurrentIconName(app, city).endsWith("_night"));
	}

	@Test
	public void configurationListsCachedCitiesSetsAlphaAndAppliesTheCity() throws Exception
	{
		// Tokyo is saved with false and the list is expected to hold only the other two cities.
		CityItem rome = weather.save("Rome", true);
		CityItem cairo = weather.save("Cairo", true);
		weather.save("Tokyo", false);
		int widgetId = place(4, null);
		WidgetConfigActivity config = Robolectric.buildActivity(WidgetConfigActivity.class,
				new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup().get();

		ListView list = config.findViewById(R.id.widget_listview);
		assertEquals(2, list.getAdapter().getCount());
		// Before any tap the activity is expected to preselect the first listed city.
		assertEquals(rome.get_CityID(), config.cityId);
		SeekBar alpha = config.findViewById(R.id.wdg_fon_seek);
		// The listener is called directly with fromUser true; 0.2 within 0.01 matches 51 / 255.
		shadowOf(alpha).getOnSeekBarChangeListener().onProgressChanged(alpha, 51, true);
		assertEquals(0.2f, config.findViewById(R.id.wdg_image_fon).getAlpha(), 0.01f);
		shadowOf(list).performItemClick(1);
		assertEquals(cairo.get_CityID(), config.cityId);
		assertEquals("Cairo", ((TextView) config.findViewById(R.id.wdg_city)).getText().toString());

		// Apply is expected to finish with RESULT_OK, save the chosen city, the alpha of 51 and
		// the style the widget was placed with, and draw the widget.
		config.findViewById(R.id.wdg_button_apply).performClick();
		assertTrue(config.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
		WidgetItem item = SharedHelpers.getWidgetItem(app, widgetId);
		assertEquals(cairo.get_CityID(), item.getCityID());
		assertEquals(51, item.getAlpha());
		assertEquals(4, item.getStyle());
		assertNotNull(root(widgetId).getDrawable());
	}

	@Test
	public void withNoCachedCityOnlyTheSelectCityButtonShows()
	{
		int widgetId = place(2, null);
		WidgetConfigActivity config = Robolectric.buildActivity(WidgetConfigActivity.class,
				new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup().get();
		assertEquals(View.VISIBLE, config.findViewById(R.id.wdg_select_city).getVisibility());
		assertEquals(View.GONE, config.findViewById(R.id.wdg_city).getVisibility());
		assertEquals(View.GONE, config.findViewById(R.id.wdg_info).getVisibility());
	}

	@Test
	public void missingSettingsShowTheStatus() throws Exception
	{
		int bare = place(2, null);
		WidgetUtils.renderWidgetByType(app, 2, bare, false, false, false, false);
		View status = widgets.getViewFor(bare);
		assertEquals(app.getString(R.string.widget_settings_missing),
				((TextView) status.findViewById(R.id.widget_status_text)).getText().toString());
		// Tapping the status must start configuration for this widget; -1 as the default makes a
		// missing id extra fail the check.
		status.findViewById(R.id.widget_status_root).performClick();
		Intent configure = shadowOf(app).getNextStartedActivity();
		assertEquals(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE, configure.getAction());
		assertEquals(bare, configure.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
	}

	/** The height, in dp of a 294 dp wide bitmap, of the widget's bitmap: 88 for the error one. */
	private int drawnHeight(int widgetId)
	{
		// Scales the height to a 294-wide bitmap and rounds: a 588 by 176 bitmap gives round(176 *
		// 294 / 588) = 88.
		android.graphics.Bitmap bitmap = ((BitmapDrawable) root(widgetId).getDrawable()).getBitmap();
		return Math.round(bitmap.getHeight() * 294f / bitmap.getWidth());
	}

	@Test
	public void aCityWhoseWeatherNeverCameIsLeftOutAndItsWidgetShowsTheError() throws Exception
	{
		CityItem kyiv = weather.save("Kyiv", false);
		int widgetId = place(4, kyiv.get_CityID());
		// Style 4 maps to W3 at index 2, so the update broadcast goes straight to that provider
		// for just this widget id.
		Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { widgetId });
		new W3().onReceive(app, update);
		// 88 is the error bitmap's height; once weather exists the same broadcast is expected to
		// draw 146.
		assertEquals(88, drawnHeight(widgetId));
		Intent configure = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		WidgetConfigActivity config = Robolectric.buildActivity(WidgetConfigActivity.class, configure).setup().get();
		assertEquals(0, ((ListView) config.findViewById(R.id.widget_listview)).getAdapter().getCount());

		// A successful update gives Kyiv its weather, after which a newly built configuration
		// screen should list it.
		assertTrue(unnamed.UpdateHelper.update(app, kyiv.get_CityID()));
		new W3().onReceive(app, update);
		assertEquals(146, drawnHeight(widgetId));
		config = Robolectric.buildActivity(WidgetConfigActivity.class, configure).setup().get();
		assertEquals(1, ((ListView) config.findViewById(R.id.widget_listview)).getAdapter().getCount());
	}

	@Test
	public void aRefreshDownloadsTheCityAndRedrawsTheWidget() throws Exception
	{
		CityItem city = weather.save("Vienna", true);
		// The final assertion checks that the refresh replaced this stored value of 1.
		city.set_LastUpdate(1);
		CityRepository.updateCity(app, city);
		// Style 5 maps to W4, which receives the refresh action below.
		int widgetId = place(5, city.get_CityID());
		new W4().onReceive(app, new Intent(WidgetProvider.ACTION_REFRESH).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
		// The refresh completes asynchronously, so the test polls up to 200 times 20 ms, about
		// four seconds, until the widget has a drawn image.
		for(int i = 0; i < 200 && (widgets.getViewFor(widgetId) == null || root(widgetId).getDrawable() == null); i++)
		{
			Thread.sleep(20);
		}
		assertFalse("1".equals(CityRepository.findCity(app, city.get_CityID()).get_LastUpdate()));
		assertNotNull(root(widgetId).getDrawable());
	}

	@Test
	public void runActivityHelpers()
	{
		RootActivity activity = Robolectric.buildActivity(RootActivity.class).setup().get();
		// The static flag is cleared first so the dialog can show whatever earlier tests did.
		RunActivity.reloadDialogShown = false;
		RunActivity.showReloadDialog(activity);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// A second call while the dialog shows must not open another: the latest dialog stays the
		// same instance.
		RunActivity.showReloadDialog(activity);
		assertTrue(dialog == ShadowDialog.getLatestDialog());
		// A full back press, down then up, must leave the dialog showing.
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The main looper runs its pending work before the check that the dialog closed.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());

		assertTrue(RunActivity.isFirstRun());
		PrefsHelper.putInt(activity, SettingsPrefs.FILE, "setting_key_first_run", 1);
		assertFalse(RunActivity.isFirstRun());

		// With no rate stored the interval is expected to be 1800 seconds; rate 4 gives 14400
		// seconds, four hours.
		assertEquals(1800L, RunActivity.getUpdateIntervalSeconds(app));
		PrefsHelper.putInt(app, SettingsPrefs.FILE, "setting_key_rate", 4);
		assertEquals(14400L, RunActivity.getUpdateIntervalSeconds(app));
	}
}
