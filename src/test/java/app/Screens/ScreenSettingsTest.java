/*
 * Checks the settings screen in three ways: rows show stored preference values, tapping a row
 * opens an AlertDialog whose choice is stored and shown, and link and picker rows start the
 * expected intents. Preferences are written with PrefsHelper into the SettingsPrefs file before
 * open builds RootActivity and switches to the settings screen with bar button 2. Two helpers read
 * a row's lower text and return the latest dialog Robolectric recorded after a tap. The
 * notification tests save cities with weather through the local weather server. They then follow
 * the status bar notification, its permission request and the daily report alarm through shadows
 * of the system services.
 */
package app.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.Data.CityItem;
import app.RootActivity;
import app.Screens.Items.BarButtons;
import app.TestServer;
import app.weather.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;

import unnamed.CityRepository;
import unnamed.PrefsHelper;
import unnamed.SettingsPrefs;
import unnamed.UpdateHelper;

@RunWith(RobolectricTestRunner.class)
public class ScreenSettingsTest
{
	@Rule
	public final TestServer weather = new TestServer();
	private Application app;
	/**
	 * Assigned in open(); its shadow reports started activities and permission requests.
	 */
	private RootActivity activity;

	@Before
	public void setUp()
	{
		app = weather.app;
	}

	private ScreenSettings open()
	{
		activity = Robolectric.buildActivity(RootActivity.class).setup().get();
		BarButtons.get().getChildAt(2).performClick();
		// 500 ms of looper time passes after the bar tap before the settings screen must be
		// visible.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(View.VISIBLE, ScreenSettings.get().getVisibility());
		return ScreenSettings.get();
	}

	private static String value(ScreenSettings screen, int row)
	{
		// Each row's value is shown in its item_down text view.
		return ((TextView) screen.findViewById(row).findViewById(R.id.item_down)).getText().toString();
	}

	private static AlertDialog tap(ScreenSettings screen, int row)
	{
		screen.findViewById(row).performClick();
		// A row tap is expected to show an AlertDialog; the cast fails the test if the latest
		// dialog is of another type.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void everySectionShowsTheStoredValues()
	{
		String file = SettingsPrefs.FILE;
		// The stored values and the labels expected for them: wind 2 reads mph, pressure 7 hPa,
		// style 1 Temperature, alpha 50 as 50%, sound 1 On, weekends 2 Sunday only.
		PrefsHelper.putInt(app, file, "setting_key_wind", 2);
		PrefsHelper.putInt(app, file, "setting_key_pressure", 7);
		PrefsHelper.putInt(app, file, "setting_key_notify_style", 1);
		PrefsHelper.putInt(app, file, "setting_key_alpha", 50);
		PrefsHelper.putInt(app, file, "setting_key_sound", 1);
		PrefsHelper.putInt(app, file, "setting_key_weekends", 2);
		ScreenSettings screen = open();

		assertEquals("mph", value(screen, R.id.item_layer_wind));
		assertEquals("hPa", value(screen, R.id.item_layer_pressure));
		assertEquals("Temperature", value(screen, R.id.item_layer_style));
		assertEquals("50%", value(screen, R.id.item_layer_alpha));
		assertEquals("Open", value(screen, R.id.item_layer_privacy));
		assertEquals("On", value(screen, R.id.item_layer_sound));
		assertEquals("Sunday only", value(screen, R.id.item_layer_weekends));
		// The units section header is expected in upper case.
		assertEquals("UNITS", ((TextView) screen.findViewById(R.id.settings_units_all).findViewById(R.id.item_text)).getText().toString());
		// with no city for the status bar, only its city, style and colour rows show
		assertEquals(View.VISIBLE, screen.findViewById(R.id.item_layer_city).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.item_layer_icon).getVisibility());
	}

	@Test
	public void aRowOpensItsOptionsAndAChoiceIsStoredAndShown()
	{
		PrefsHelper.putInt(app, SettingsPrefs.FILE, "setting_key_weekends", 2);
		ScreenSettings screen = open();
		AlertDialog options = tap(screen, R.id.item_layer_weekends);
		// Three weekend options, with the stored value 2 checked.
		assertEquals(3, options.getListView().getCount());
		assertEquals(2, options.getListView().getCheckedItemPosition());

		options = tap(screen, R.id.item_layer_wind);
		ListView list = options.getListView();
		// No wind unit has been stored, so the first option is checked. Picking option 3 should
		// store 3 and make the row read knots.
		assertEquals(0, list.getCheckedItemPosition());
		shadowOf(list).performItemClick(3);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, SettingsPrefs.getWindUnit(app));
		assertEquals("knots", value(ScreenSettings.get(), R.id.item_layer_wind));

		// Here the click goes through the ListView itself rather than its shadow; option 0 should
		// store an alpha of 25 percent.
		tap(ScreenSettings.get(), R.id.item_layer_alpha).getListView().performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(25, SettingsPrefs.getAlphaPercent(app));
		assertEquals("25%", value(ScreenSettings.get(), R.id.item_layer_alpha));

		ScreenSettings.get().findViewById(R.id.item_layer_background).performClick();
		// The background row should ask for an image from the external media store, under request
		// code 6436551.
		ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picker.intent.getData());
		assertEquals(6436551, picker.requestCode);
	}

	@Test
	public void theWallpaperChoiceOpensTheChooserOnlyWhenItDiffersFromTheRow()
	{
		ScreenSettings screen = open();
		// The row starts as Off. Picking option 0 starts nothing, and picking option 1 starts the
		// live wallpaper chooser.
		assertEquals("Off", value(screen, R.id.item_layer_wallpaper));
		shadowOf(tap(screen, R.id.item_layer_wallpaper).getListView()).performItemClick(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(activity).getNextStartedActivity());

		shadowOf(tap(ScreenSettings.get(), R.id.item_layer_wallpaper).getListView()).performItemClick(1);
		assertEquals(android.app.WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void infoRowsOpenTheirLinks()
	{
		ScreenSettings screen = open();
		screen.findViewById(R.id.item_layer_privacy).performClick();
		Intent link = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		// The privacy link is built on the rule's server URL, so it follows whatever address that
		// server got.
		assertEquals(weather.server.url() + "/privacy", link.getDataString());

		screen.findViewById(R.id.item_layer_version).performClick();
		// The version row opens a page addressed by this app's package name.
		assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("?id=" + app.getPackageName()));
	}

	@Test
	public void statusBarNotificationFollowsTheChosenCityStyleAndReports() throws Exception
	{
		// The city is saved directly here rather than through the rule's save, and update's result
		// is not checked.
		CityItem city = UpdateHelper.search(app, "Vienna").get(0);
		CityRepository.addCity(app, city);
		UpdateHelper.update(app, city.get_CityID());
		// A background colour setting of 1 is expected to give the notification a black colour.
		PrefsHelper.putInt(app, SettingsPrefs.FILE, "setting_key_notify_bg_color", 1);
		ScreenSettings screen = open();
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

		// the city is chosen: on API 33 and later the permission is asked first
		AlertDialog cities = tap(screen, R.id.item_layer_city);
		// Two entries: option 1 chooses the city, and option 0, used at the end, turns the
		// notification off.
		assertEquals(2, cities.getListView().getCount());
		shadowOf(cities.getListView()).performItemClick(1);
		shadowOf(Looper.getMainLooper()).idle();
		// Choosing the city first asks for POST_NOTIFICATIONS, and no notification is posted
		// before the permission is granted.
		ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
		assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked.requestedPermissions[0]);
		assertNull(shadowOf(notifications).getNotification(1));

		shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
		activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] { 0 });
		// Polls in real time, without idling the looper, for up to 100 rounds of 20 ms until
		// notification id 1 appears.
		for(int i = 0; i < 100 && shadowOf(notifications).getNotification(1) == null; i++)
		{
			Thread.sleep(20);
		}
		Notification shown = shadowOf(notifications).getNotification(1);
		assertNotNull(shown);
		// The title is the city name, two spaces, then the stored current temperature with a
		// degree sign.
		assertEquals("Vienna  " + CityRepository.findCity(app, "2761369").get_current_string_of_key("temperature") + "°",
				shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(Color.BLACK, shown.color);
		assertEquals(R.drawable.notify_image, shown.getSmallIcon().getResId());

		// the style: the temperature alone
		shadowOf(tap(ScreenSettings.get(), R.id.item_layer_style).getListView()).performItemClick(1);
		// Style option 1 leaves the notification with a title and no text.
		assertNull(shadowOf(notifications).getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT));

		// the morning report at 06:00
		shadowOf(tap(ScreenSettings.get(), R.id.item_layer_notification_morning_time).getListView()).performItemClick(2);
		// Option 2 of the morning time should set a daily repeating alarm whose trigger falls at
		// hour 6.
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.triggerAtTime);
		assertEquals(6, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);

		// turned off
		shadowOf(tap(ScreenSettings.get(), R.id.item_layer_city).getListView()).performItemClick(0);
		// Option 0 should remove notification 1 and clear the stored city id.
		assertNull(shadowOf(notifications).getNotification(1));
		assertNull(SettingsPrefs.getNotificationCityId(app));
	}

	@Test
	public void aSavedCityWithoutCachedDataShiftsNoNotificationCityOption() throws Exception
	{
		weather.save("Vienna", true);
		String kyiv = weather.save("Kyiv", true).get_CityID();
		// Removing Vienna's entry from cities_cache leaves the city saved but without cached data,
		// so the city dialog offers only the off entry and Kyiv.
		app.getSharedPreferences("cities_cache", Context.MODE_PRIVATE).edit().remove("2761369").commit();
		ScreenSettings screen = open();

		AlertDialog cities = tap(screen, R.id.item_layer_city);
		assertEquals(2, cities.getListView().getCount());
		shadowOf(cities.getListView()).performItemClick(1);
		shadowOf(Looper.getMainLooper()).idle();
		// Option 1 must map to Kyiv, the city listed after the skipped one, not to the second
		// saved city by position.
		assertEquals(kyiv, SettingsPrefs.getNotificationCityId(app));

		cities = tap(ScreenSettings.get(), R.id.item_layer_city);
		assertEquals(2, cities.getListView().getCount());
		// Reopening the dialog should check option 1, so the stored id maps back to the same
		// shifted position.
		assertEquals(1, cities.getListView().getCheckedItemPosition());
	}
}
