/*
 * Tests the app-open ad flow that starts when RootActivity opens: a country lookup to TestServer
 * decides whether the ad SDK starts, after which the ad loads and shows over a loader overlay.
 * Progress is read from counters in the pro_ad_stats preferences and from analytics events. The
 * tests reach into AdManager's static fields and run its timeout runnables or ActionTask answers
 * directly to force each branch, so freshProcess resets that state before each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import ada.Addons.MyBillingManager;

import app.RootActivity;
import app.TestServer;

import com.yandex.mobile.ads.appopenad.AppOpenAd;

import java.lang.ref.WeakReference;
import java.net.ServerSocket;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetwork;

/** The app-open ad at the app's entry: country gate, SDK start, load, show, timeouts and leaving. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest
{
	@Rule
	public final TestServer weather = new TestServer();

	/** The ads and billing keep process-wide state; each test starts as a fresh process would, on a second launch. */
	@Before
	public void freshProcess()
	{
		AdManager.releaseAd();
		AdManager.lifecycleRegistered = false;
		AdManager.currentActivity = new WeakReference<>(null);
		AdManager.entryState.pending = true;
		AdManager.entryHandled = true;
		AdManager.overlay = null;
		AdManager.networkCallback = null;
		AdManager.sdkReady = false;
		AdManager.sdkInitializing = false;
		AdManager.ownershipState = 1;
		AdManager.lastSeenSession = -1L;
		MyBillingManager.sInstance = null;
		MyBillingManager.isAction = false;
		// commit is synchronous, so the flag is stored before any activity reads it.
		weather.app.getSharedPreferences("pro_yandex_app_open", Context.MODE_PRIVATE).edit().putBoolean("entry_seen", true).commit();
	}

	private ServerSocket silent;

	@After
	public void closeSilentServer() throws Exception
	{
		if(silent != null)
		{
			// Closing releases the port after each test; silent stays null in tests that never
			// start the silent server.
			silent.close();
		}
	}

	/** Starts the app with a country service that takes the request and never answers. */
	private ActivityController<RootActivity> startWithNoCountryAnswer() throws Exception
	{
		// Port 0 lets the system pick a free port; nothing ever accepts on the socket, so the
		// country request connects and gets no answer.
		silent = new ServerSocket(0);
		NetworkUtils.setServerUrl(weather.app, "http://127.0.0.1:" + silent.getLocalPort());
		return Robolectric.buildActivity(RootActivity.class).setup();
	}

	private long stat(String name)
	{
		// Each counter is a long under "pro_ad_" plus the name, and reads 0 when absent.
		return weather.app.getSharedPreferences("pro_ad_stats", Context.MODE_PRIVATE).getLong("pro_ad_" + name, 0L);
	}

	/** How many events of this name the app's analytics holds. */
	private long logged(String name)
	{
		return com.google.firebase.analytics.FirebaseAnalytics.getInstance(weather.app).a.events().stream()
				.filter(event -> event.name.equals(name)).count();
	}

	@Test
	public void inRussiaTheSdkStartsAndTheAdShowsOverTheLoaderUntilDismissed()
	{
		weather.server.setCountry("RU");
		// Counting before and after checks that opening the activity logs exactly one entry event.
		long entries = logged("pro_ad_entry");
		RootActivity activity = Robolectric.buildActivity(RootActivity.class).setup().get();
		assertEquals(entries + 1, logged("pro_ad_entry"));
		// The loader view is kept so the test can check later that dismissal detaches it.
		View loader = (View) AdManager.overlay.content;
		assertEquals("Loading", loader.getContentDescription());
		TestServer.settle(200, () -> AdManager.isShowing);
		AppOpenAd ad = AdManager.appOpenAd;
		assertTrue(ad.showing);
		// Every step from entry to show attempt must be counted exactly once.
		for(String name : new String[] {"entry", "country_ru", "sdk_start", "sdk_ready", "load_start", "loaded", "show_attempt"})
		{
			assertEquals(name, 1L, stat(name));
		}
		assertEquals(2, AdManager.ownershipState);
		// Dismissing must clear the showing flag and the overlay, detach the loader and leave the
		// main background visible.
		ad.dismiss();
		assertFalse(AdManager.isShowing);
		assertNull(AdManager.overlay);
		assertNull(loader.getParent());
		assertTrue(activity.findViewById(app.weather.R.id.fragment_all_bg).isShown());
	}

	@Test
	public void elsewhereOrWithNoAnswerTheAdIsSkipped()
	{
		weather.server.setCountry("DE");
		// Outside RU the flow must skip without starting the SDK.
		ActivityController<RootActivity> controller = Robolectric.buildActivity(RootActivity.class).setup();
		TestServer.settle(200, () -> AdManager.overlay == null);
		assertEquals(1L, stat("country_other"));
		assertEquals(1L, stat("skip_outside_ru"));
		assertEquals(0L, stat("sdk_start"));

		// With no country on the server, a pause-to-resume cycle makes a second entry that counts
		// country_unknown and skips without creating an ad.
		weather.server.setCountry(null);
		controller.pause().stop().start().resume();
		TestServer.settle(200, () -> stat("country_unknown") == 1L);
		assertEquals(2L, stat("entry"));
		assertEquals(1L, stat("skip_country_unknown"));
		assertNull(AdManager.appOpenAd);
	}

	@Test
	public void aSwitchToAnotherNetworkAsksForTheCountryAgain()
	{
		weather.server.setCountry("DE");
		Robolectric.buildActivity(RootActivity.class).setup();
		TestServer.settle(200, () -> stat("country_other") == 1L);
		// Two callbacks for network 1 must not count as a change; one for network 2 must, and must
		// trigger another country lookup, seen as a second country_other.
		AdManager.networkCallback.onAvailable(ShadowNetwork.newInstance(1));
		AdManager.networkCallback.onAvailable(ShadowNetwork.newInstance(1));
		TestServer.settle(20, () -> true);
		assertEquals(0L, stat("network_changed"));
		AdManager.networkCallback.onAvailable(ShadowNetwork.newInstance(2));
		TestServer.settle(200, () -> stat("country_other") == 2L);
		assertEquals(1L, stat("network_changed"));
	}

	@Test
	public void sdkAndLoadTimeoutsSkipTheAdAndLateAnswersAreIgnored() throws Exception
	{
		startWithNoCountryAnswer();
		// The country answer arrives; the SDK's start is posted and times out before it runs.
		new ActionTask(AdManager.networkRequestId, "RU").run();
		assertTrue(AdManager.sdkInitializing);
		// The timeout runs before the looper runs the posted start, so that start comes late;
		// after idling, sdkReady must still be false.
		AdManager.sdkTimeout.run();
		assertEquals(1L, stat("sdk_failed"));
		assertEquals(1L, stat("skip_sdk_timeout"));
		assertNull(AdManager.overlay);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(AdManager.sdkReady);

		// Another session with the SDK ready: the load is posted and times out before it answers.
		AdManager.sdkReady = true;
		// A new session number with entryHandled cleared makes the next answer count as a new
		// entry.
		AdManager.sessionCounter++;
		AdManager.entryHandled = false;
		new ActionTask(AdManager.networkRequestId, "RU").run();
		assertTrue(AdManager.isLoading);
		AdManager.loadTimeout.run();
		assertEquals(1L, stat("load_timeout"));
		assertEquals(1L, stat("skip_ad_timeout"));
		// Whatever the looper runs after the load timeout must neither mark the ad ready nor count
		// as loaded.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(AdManager.isAdReady);
		assertEquals(0L, stat("loaded"));
	}

	@Test
	public void pausingWhileTheLoaderWaitsRemovesIt() throws Exception
	{
		startWithNoCountryAnswer().pause();
		assertEquals(1L, stat("skip_paused"));
		assertNull(AdManager.overlay);
		// A country answer for the request the pause made stale is ignored.
		new ActionTask(AdManager.networkRequestId - 1, "RU").run();
		assertEquals(0L, stat("country_ru"));
	}

	@Test
	public void theLoaderStaysAtMostEightSecondsWhileNoCountryComes() throws Exception
	{
		startWithNoCountryAnswer();
		assertNotNull(AdManager.overlay);
		// 7900 ms keeps the overlay and 200 ms more, 8100 ms in all, removes it, so the loader
		// timeout lies between those marks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7900));
		assertNotNull(AdManager.overlay);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertNull(AdManager.overlay);
		assertEquals(1L, stat("skip_loader_timeout"));
	}

	@Test
	public void aBitmapBatchDecodesOffTheMainThreadAndCompletesOnceAfterTheLast() throws Exception
	{
		int[] completions = new int[1];
		// The batch expects two bitmaps and counts each run of its completion callback.
		BitmapBatch batch = new BitmapBatch(2, () -> completions[0]++);
		Thread decoder = new Thread(new TaskRunner(batch, new int[] {app.weather.R.drawable.prem_icon, app.weather.R.drawable.ic_earth},
				weather.app.getResources(), (byte) 2));
		decoder.start();
		decoder.join();
		// The first slot is still empty after the decoder thread ends, so results arrive later;
		// the settle waits for that delivery.
		assertNull(batch.bitmaps[0]);
		TestServer.settle(10, () -> completions[0] == 1);
		assertEquals(1, completions[0]);
		assertEquals(48, batch.bitmaps[0].getWidth());
		assertNotNull(batch.bitmaps[1]);
	}
}
