/*
 * Runs MyFabric's update check and event logging in a started RootActivity against the TestServer
 * rule. The version the server reports decides whether notification 112 and the update dialog
 * appear, and the dialog's positive button opens the store page. The tests also cover how long the
 * notice time and the stored server version stay in the settings file, and how event and parameter
 * names are rewritten for Firebase Analytics. setUp clears the static updateDialogShown so each
 * test can show the dialog again.
 */
package ada.Addons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import app.RootActivity;
import app.TestServer;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.PrefsHelper;
import unnamed.SettingsPrefs;

@RunWith(RobolectricTestRunner.class)
public class MyFabricTest
{
	@Rule
	public final TestServer weather = new TestServer();
	private Application app;

	@Before
	public void setUp()
	{
		app = weather.app;
		// The flag is static and would otherwise keep a dialog from one test out of the next.
		MyFabric.updateDialogShown = false;
	}

	/** Starts the app and waits for its update check to come this far. */
	private RootActivity start(BooleanSupplier checked)
	{
		RootActivity activity = Robolectric.buildActivity(RootActivity.class).setup().get();
		// Polls up to 100 times, draining the main looper and sleeping 20 ms, because the check
		// completes after setup returns; the final idle runs whatever the last round posted.
		for(int i = 0; i < 100 && !checked.getAsBoolean(); i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			try
			{
				Thread.sleep(20);
			}
			catch(InterruptedException e)
			{
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void aNewerVersionPostsTheNoticeAndAskedOnceThenTheSameVersionNothing()
	{
		// 1016 is above the 1015 the server reports by default, which the same-version test shows
		// the app treats as current.
		weather.server.setVersion(1016, "app.weather", null);
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		RootActivity activity = start(() -> ShadowDialog.getLatestDialog() != null);
		assertNotNull(shadowOf(notifications).getNotification(112));

		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// A full Back press, down and up, leaves the dialog open, so it cannot be dismissed this
		// way.
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=app.weather", store.getDataString());

		// at most once per interval: a second check posts no new notice
		notifications.cancelAll();
		MyFabric.updateDialogShown = false;
		MyFabric.checkForUpdate(activity);
		assertNull(shadowOf(notifications).getNotification(112));
		// nor ten minutes later: the interval is three days
		PrefsHelper.putLong(app, SettingsPrefs.FILE, "setting_key_need_see_notification_update", System.currentTimeMillis() - 10 * 60 * 1000L);
		MyFabric.updateDialogShown = false;
		MyFabric.checkForUpdate(activity);
		assertNull(shadowOf(notifications).getNotification(112));
	}

	@Test
	public void theSameVersionShowsNothing()
	{
		start(() -> PrefsHelper.getInt(app, SettingsPrefs.FILE, "setting_key_code_v") > 0);
		assertEquals(1015, PrefsHelper.getInt(app, SettingsPrefs.FILE, "setting_key_code_v"));
		assertNull(ShadowDialog.getLatestDialog());
		assertFalse(MyFabric.updateDialogShown);
	}

	@Test
	public void theAnswerIsKeptForADayThenAskedAgain()
	{
		// 1014 is below the current version, so nothing is shown, but the value is still stored
		// with its time.
		weather.server.setVersion(1014, null, null);
		RootActivity activity = start(() -> PrefsHelper.getInt(app, SettingsPrefs.FILE, "setting_key_code_v") > 0);
		assertEquals(1014, PrefsHelper.getInt(app, SettingsPrefs.FILE, "setting_key_code_v"));

		weather.server.setVersion(1013, null, null);
		// Within a day the stored answer is reused and the server's 1013 is not taken.
		MyFabric.checkForUpdate(activity);
		assertEquals(1014, PrefsHelper.getInt(app, SettingsPrefs.FILE, "setting_key_code_v"));

		// Moving the stored time 25 hours back makes it stale, so the next check fetches and
		// stores 1013.
		PrefsHelper.putLong(app, SettingsPrefs.FILE, "setting_key_code_t", System.currentTimeMillis() - 25 * 3600 * 1000L);
		MyFabric.checkForUpdate(activity);
		assertEquals(1013, PrefsHelper.getInt(app, SettingsPrefs.FILE, "setting_key_code_v"));
	}

	@Test
	public void eventsAreLoggedWithValidNames()
	{
		RootActivity activity = start(() -> PrefsHelper.getInt(app, SettingsPrefs.FILE, "setting_key_code_v") > 0);
		// Spaces become underscores, and event names get the event_ prefix while parameter names
		// get earth_.
		MyFabric.send("3d view", "ga_city name", "Rome");
		List<FirebaseAnalytics.Event> events = activity.firebaseAnalytics.a.events();
		FirebaseAnalytics.Event event = events.get(events.size() - 1);
		assertEquals("event_3d_view", event.name);
		assertEquals("Rome", event.params.getString("earth_ga_city_name"));
		// A null name falls back to "event", and a longer name is cut to 40 characters, the
		// Firebase Analytics limit for event names.
		assertEquals("event", MyFabric.sanitizeEventName(null));
		assertEquals(40, MyFabric.sanitizeEventName("a123456789012345678901234567890123456789xyz").length());
	}
}
