/*
 * Drives RootActivity's bottom bar, forecast cells and city rows with real clicks, with Rome and
 * Tokyo saved with weather before each test. start waits until the forecast screen has built all
 * 48 cells of its first strip, so later steps find their views. settle then waits on the screen
 * flags or visibilities the clicks change, and SettingsPrefs shows which bar button is stored.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.RootActivity;
import app.Screens.Items.BarButtons;
import app.Screens.ScreenCities;
import app.Screens.ScreenForecast;
import app.Screens.ScreenForecastImage15Detail2;
import app.Screens.ScreenForecastImage48Detail2;
import app.TestServer;
import app.weather.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** The app's own kinds of BillingTaskRunnable: the bottom bar (4, 6), forecast cell taps (7), city rows (8). */
@RunWith(RobolectricTestRunner.class)
public class BillingTaskRunnableTest
{
	@Rule
	public final TestServer weather = new TestServer();
	private Application app;

	@Before
	public void saveCities() throws Exception
	{
		app = weather.app;
		for(String name : new String[] { "Rome", "Tokyo" })
		{
			weather.save(name, true);
		}
	}

	/**
	 * Wraps TestServer.settle with a limit of 300 for every wait in this class.
	 */
	private static void settle(BooleanSupplier done)
	{
		TestServer.settle(300, done);
	}

	private static RootActivity start()
	{
		RootActivity activity = Robolectric.buildActivity(RootActivity.class).setup().get();
		settle(() -> ScreenForecast.get() != null
				&& ((LinearLayout) ScreenForecast.get().scrollView48.getChildAt(0)).getChildCount() == 48);
		return activity;
	}

	@Test
	public void barSwitchesScreensAndTheChoiceOutlastsARestart()
	{
		start();
		// Child 1 of the bar opens the cities screen and is stored as selected button 2.
		BarButtons.get().getChildAt(1).performClick();
		settle(() -> true);
		assertEquals(View.VISIBLE, ScreenCities.get().getVisibility());
		assertEquals(View.GONE, ScreenForecast.get().getVisibility());
		assertEquals(2, SettingsPrefs.getSelectedButton(app));

		// a second tap on the selected button opens its screen again and stores nothing new
		SettingsPrefs.saveSelectedButton(app, 7);
		BarButtons.get().getChildAt(1).performClick();
		assertEquals(7, SettingsPrefs.getSelectedButton(app));
		SettingsPrefs.saveSelectedButton(app, 2);

		// A new activity must come up on the stored screen with its bar button selected.
		Robolectric.buildActivity(RootActivity.class).setup();
		settle(() -> ScreenCities.get().getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, ScreenForecast.get().getVisibility());
		assertTrue(BarButtons.get().getChildAt(1).isSelected());
	}

	@Test
	public void tappingACellOpensItsDetailAndASecondTapClosesIt()
	{
		start();
		LinearLayout cells48 = (LinearLayout) ScreenForecast.get().scrollView48.getChildAt(0);
		// The tag ends in the cell index: cell 3 must open the 48 detail at pager item 3.
		cells48.findViewWithTag("imageView48_3").performClick();
		settle(() -> WidgetUpdater.detail48Open);
		assertEquals(View.VISIBLE, ScreenForecastImage48Detail2.get().getVisibility());
		assertEquals(3, ScreenForecastImage48Detail2.pager.getCurrentItem());

		LinearLayout cells15 = (LinearLayout) ScreenForecast.get().scrollView15.getChildAt(0);
		// Opening a cell of the 15 strip must also close the open 48 detail.
		cells15.findViewWithTag("imageView15_2").performClick();
		settle(() -> WidgetUpdater.detail15Open);
		assertEquals(View.GONE, ScreenForecastImage48Detail2.get().getVisibility());
		assertEquals(View.VISIBLE, ScreenForecastImage15Detail2.get().getVisibility());
		assertFalse(WidgetUpdater.detail48Open);

		// A second tap on the same cell closes its detail and clears the selected id to an empty
		// string.
		cells15.findViewWithTag("imageView15_2").performClick();
		settle(() -> ScreenForecastImage15Detail2.get().getVisibility() == View.GONE);
		assertFalse(WidgetUpdater.detail15Open);
		assertEquals("", ForecastImageSelection.selectedId);
	}

	@Test
	public void deleteButtonRemovesTheSavedCity()
	{
		start();
		BarButtons.get().getChildAt(1).performClick();
		RecyclerView rows = ScreenCities.get().citiesList.getRecyclerView();
		settle(() -> rows.getChildCount() == 2);

		// Deleting the first row must remove that city from storage and leave only the other one;
		// the deleted id 3169070 is then not found.
		rows.getChildAt(0).findViewById(R.id.imageDelete).performClick();
		settle(() -> rows.getChildCount() == 1);
		assertEquals(1, CityRepository.getAllCities(app).size());
		assertEquals("1850147", CityRepository.getAllCities(app).get(0).get_CityID());
		assertNull(CityRepository.findCity(app, "3169070"));
	}
}
