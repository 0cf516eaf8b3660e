/*
 * Starts RootActivity under Robolectric against the TestServer rule and checks billing. It covers
 * the lifetime product's price, the unpaid status 2 and what the settings row and the request
 * parameters show for it, and the usage limit. It also checks the buy action and a purchase whose
 * signature check fails. Each test clears MyBillingManager's static instance and action flag first
 * and empties BillingConnection.owned afterwards, because that state outlives a single test.
 */
package ada.Addons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RelativeLayout;

import ada.Info.InfoLib;

import app.RootActivity;
import app.TestServer;
import app.Version;
import app.Screens.Items.BarButtons;
import app.Screens.ScreenSettings;
import app.weather.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.BillingConnection;
import unnamed.PrefsHelper;
import unnamed.Purchase;
import unnamed.SettingsPrefs;

/** Billing from the app's start: products and prices, the unpaid status and what it shows, the buy action. */
@RunWith(RobolectricTestRunner.class)
public class MyBillingManagerTest
{
	private static final String LIFETIME = "2022.paid.3dearth.customweather.lifetime";

	@Rule
	public final TestServer weather = new TestServer();

	@Before
	public void freshProcess()
	{
		// Static fields survive between tests in one JVM; clearing them makes each test meet the
		// manager as on a fresh process start.
		MyBillingManager.sInstance = null;
		MyBillingManager.isAction = false;
	}

	@After
	public void noPurchases()
	{
		// Otherwise a purchase added by one test would be owned in the next test's billing query.
		BillingConnection.owned.clear();
	}

	private RootActivity start()
	{
		RootActivity activity = Robolectric.buildActivity(RootActivity.class).setup().get();
		// Polls up to 100 times until the manager has sent a request and the main looper is idle,
		// so price and status are loaded before any assertion.
		TestServer.settle(100, () -> MyBillingManager.sInstance.requestCounter.get() > 0 && shadowOf(Looper.getMainLooper()).isIdle());
		return activity;
	}

	/** The weather source's row of the settings screen. */
	private static RelativeLayout sourceRow()
	{
		// Child 2 of the bottom bar opens the settings screen, where the source row lives.
		BarButtons.get().getChildAt(2).performClick();
		return ScreenSettings.get().findViewById(R.id.item_layer_provider);
	}

	@Test
	public void atStartBillingLoadsThePriceAndTheUnpaidStatusShowsTheBadgeTagsUrlsAndCountsUses()
	{
		RootActivity activity = start();
		assertEquals("4.99 USD", MyBillingManager.getProductOffer(LIFETIME));
		assertFalse(InfoLib.isVersion(activity));
		assertEquals(2, MyBillingManager.getBillingStatus(activity));
		assertEquals(0L, PrefsHelper.getLong(activity, SettingsPrefs.FILE, "setting_key_status"));

		RelativeLayout row = sourceRow();
		assertEquals("rrrr", row.findViewById(Version.premIconId).getTag());
		assertEquals("http://h/w?q=1&source=wbit&v=1034", Version.appendSourceParams(activity, "http://h/w?q=1"));

		// Sixteen uses pass while unpaid; the seventeenth call reports the limit reached.
		for(int use = 0; use < 16; use++)
		{
			assertFalse(Version.isUsageLimitReached());
		}
		assertTrue(Version.isUsageLimitReached());
	}

	@Test
	public void theBuyActionOpensThePurchaseFlowAndACancelledFlowLeavesTheAppUnpaid()
	{
		RootActivity activity = start();
		RelativeLayout row = sourceRow();
		TestServer.settle(10, () -> shadowOf(Looper.getMainLooper()).isIdle());
		row.performClick();
		// Runs only the first posted task, so isAction can be seen true before the purchase flow
		// ends.
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertTrue(MyBillingManager.isAction);
		// Waits for the flow to end with no purchase, which clears the flag.
		TestServer.settle(20, () -> !MyBillingManager.isAction);
		assertFalse(MyBillingManager.isPurchased(activity));
		assertEquals(2, MyBillingManager.getBillingStatus(activity));
	}

	@Test
	public void aPurchaseWhoseSignatureFailsStaysUnpaidAndUnacknowledged() throws Exception
	{
		Purchase purchase = new Purchase("inapp", "{\"productId\":\"" + LIFETIME
				+ "\",\"purchaseState\":1,\"acknowledged\":false,\"purchaseToken\":\"t1\"}", "c2lnbmVk");
		BillingConnection.owned.add(purchase);
		RootActivity activity = start();
		assertFalse(MyBillingManager.isPurchased(activity));
		// Status 1, unlike the no-purchase status 2, shows that the purchase was seen but not
		// accepted.
		assertEquals(1, MyBillingManager.getBillingStatus(activity));
		assertFalse(purchase.json.getBoolean("acknowledged"));
	}
}
