/*
 * Checks the forecast screen's two strips, one of 48 cells and one of 15, with one city saved with
 * its weather before each test, against the local weather server from the TestServer rule. Each
 * test builds RootActivity and calls cellsBuilt before reading the strips; cellsBuilt idles the
 * main looper until the 48-cell strip has children. The detail pagers under the strips are driven
 * through static fields on their screen classes. The arrow each pager shows is compared with the
 * cell width and the strip's scroll offset. Further tests cover scheduled updates across an
 * activity restart, a refresh while paused, and weight sharing on a tall screen.
 */
package app.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.Data.CityItem;
import app.RootActivity;
import app.TestServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import unnamed.CityRepository;
import unnamed.DetailPagerView;
import unnamed.ForecastTask;

@RunWith(RobolectricTestRunner.class)
public class ScreenForecastTest
{
	@Rule
	public final TestServer weather = new TestServer();

	@Before
	public void saveCityWithWeather() throws Exception
	{
		// Passing true downloads the weather too, so the strips have cached data to draw, and the
		// rule asserts that the download succeeded.
		weather.save("Madrid", true);
	}

	/** Idles the main looper until the forecast cells are built. */
	private static ScreenForecast cellsBuilt() throws InterruptedException
	{
		// At most 250 rounds of idling plus 20 ms of real sleep, about 5 s, before it fails with
		// an AssertionError.
		for(int i = 0; i < 250; i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			ScreenForecast screen = ScreenForecast.get();
			// The strip's first child is the LinearLayout that holds the cells; once it has any
			// children, the build counts as done.
			if(screen != null && ((LinearLayout) screen.scrollView48.getChildAt(0)).getChildCount() > 0)
			{
				return screen;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no forecast cells");
	}

	@Test
	public void showsTheCityStripsFromItsCachedData() throws Exception
	{
		Robolectric.buildActivity(RootActivity.class).setup();
		ScreenForecast screen = cellsBuilt();
		CityItem city = CityRepository.findCity(RuntimeEnvironment.getApplication(), "3117735");

		LinearLayout cells48 = (LinearLayout) screen.scrollView48.getChildAt(0);
		LinearLayout cells15 = (LinearLayout) screen.scrollView15.getChildAt(0);
		assertEquals(48, cells48.getChildCount());
		assertEquals(15, cells15.getChildCount());
		// Cells are found by tag. The hourly text must end with cell 5's stored temperature and a
		// degree sign, and the daily text must contain day 2's high temperature.
		String hour = ((TextView) cells48.findViewWithTag("imageView48_5")).getText().toString();
		assertTrue(hour.endsWith(city.get_forecast_48().get(5).get("temperature") + "°"));
		String day = ((TextView) cells15.findViewWithTag("imageView15_2")).getText().toString();
		assertTrue(day.contains(city.get_forecast_15().get(2).get("high_temp") + "°"));
		assertFalse(ScreenForecast.loading);
	}

	/** The arrow's left margin that puts it over cell on screen. */
	private static int arrowAt(int cell, android.view.View strip)
	{
		// For example, with a cell width of 50 and the strip scrolled by 30, cell 2 gives 100 - 30
		// = 70, plus 1 when shiftArrow is set.
		return (int) (cell * DetailPagerView.cellWidth) - strip.getScrollX() + (DetailPagerView.shiftArrow ? 1 : 0);
	}

	private static int arrowMargin(android.view.View detail)
	{
		// Reads the left margin from the layout params of the detail panel's arrow view; that
		// margin is what places the arrow.
		return ((RelativeLayout.LayoutParams) detail.findViewById(app.weather.R.id.arrow).getLayoutParams()).leftMargin;
	}

	@Test
	public void selectingACellMovesPagerArrowAndStrip() throws Exception
	{
		Robolectric.buildActivity(RootActivity.class).setup();
		ScreenForecast screen = cellsBuilt();
		ScreenForecastImage48Detail2 detail = ScreenForecastImage48Detail2.get();

		// Paging to item 2 should record 2 as lastArrowPosition and put the arrow over cell 2 of
		// the strip.
		ScreenForecastImage48Detail2.pager.setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, ScreenForecastImage48Detail2.lastArrowPosition);
		assertEquals(arrowAt(2, screen.scrollView48), arrowMargin(detail));

		// a cell far right of the strip scrolls it so that the cell stays in view
		ScreenForecastImage48Detail2.lastScrollTime = 0;
		ScreenForecastImage48Detail2.pager.setCurrentItem(40);
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertEquals(40, ScreenForecastImage48Detail2.pager.getCurrentItem());
		assertTrue(screen.scrollView48.getScrollX() > 0);
		assertEquals(arrowAt(40, screen.scrollView48), arrowMargin(detail));

		// the 15-day strip places its arrow the same way once scrolled
		((LinearLayout) screen.scrollView15.getChildAt(0)).findViewWithTag("imageView15_14").performClick();
		// Up to 100 rounds of 20 ms sleep and 100 ms of looper time, stopping as soon as the
		// 15-day strip has scrolled.
		for(int i = 0; i < 100 && screen.scrollView15.getScrollX() == 0; i++)
		{
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
		}
		assertTrue(screen.scrollView15.getScrollX() > 0);
		assertEquals(arrowAt(14, screen.scrollView15), arrowMargin(ScreenForecastImage15Detail2.get()));

		// one update pending at a time
		ScreenForecastImage48Detail2.updatePending = true;
		// With an update already marked pending, another request leaves the flag set.
		ScreenForecastImage48Detail2.scheduleUpdate();
		assertTrue(ScreenForecastImage48Detail2.updatePending);
	}

	@Test
	public void anUpdateAskedForWithNoDetailViewLeavesLaterUpdatesRunning() throws Exception
	{
		// The first activity is taken all the way to destroy, so the two scheduleUpdate calls that
		// follow run with no detail view to update.
		Robolectric.buildActivity(RootActivity.class).setup().pause().stop().destroy();
		ScreenForecastImage48Detail2.scheduleUpdate();
		ScreenForecastImage15Detail2.scheduleUpdate();

		Robolectric.buildActivity(RootActivity.class).setup();
		cellsBuilt();
		Object pages48 = ScreenForecastImage48Detail2.pager.getAdapter();
		Object pages15 = ScreenForecastImage15Detail2.pager.getAdapter();
		ScreenForecastImage48Detail2.scheduleUpdate();
		ScreenForecastImage15Detail2.scheduleUpdate();
		shadowOf(Looper.getMainLooper()).idle();
		// New adapters on both pagers show that the earlier calls did not keep later updates from
		// running.
		assertNotSame(pages48, ScreenForecastImage48Detail2.pager.getAdapter());
		assertNotSame(pages15, ScreenForecastImage15Detail2.pager.getAdapter());
	}

	@Test
	public void refreshDoesNothingWhilePaused() throws Exception
	{
		ActivityController<RootActivity> controller = Robolectric.buildActivity(RootActivity.class).setup();
		cellsBuilt();
		// After the pause, refreshForecast must start no ForecastTask. The count is reset first so
		// that only tasks from this refresh are counted.
		controller.pause();
		ForecastTask.reset();
		ScreenForecast.refreshForecast();
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, ForecastTask.count);

		controller.resume();
		ScreenForecast.refreshForecast();
		// Waits until the first task is counted, for at most 250 rounds, then expects 63, the sum
		// of the two strips' cell counts.
		for(int i = 0; i < 250 && ForecastTask.count == 0; i++)
		{
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(48 + 15, ForecastTask.count);
	}

	/**
	 * The qualifiers give this test a screen 360 dp wide and 900 dp high.
	 */
	@Test
	@Config(qualifiers = "w360dp-h900dp")
	public void tallScreenSharesWeightWithTheSpacersAndMarginsMoveThePanels() throws Exception
	{
		Robolectric.buildActivity(RootActivity.class).setup();
		ScreenForecast screen = cellsBuilt();
		ScreenForecast.applyWeights();

		float spacer = ((LinearLayout.LayoutParams) screen.forecastUpLayout.getLayoutParams()).weight;
		float panel48 = ((LinearLayout.LayoutParams) screen.forecast48Layout.getLayoutParams()).weight;
		float panel15 = ((LinearLayout.LayoutParams) screen.forecast15Layout.getLayoutParams()).weight;
		// The two panel weights plus three spacer weights are expected to total 1118, with the
		// 48-hour panel below 515.
		assertTrue(panel48 < 515f);
		assertEquals(1118f, panel48 + panel15 + 3 * spacer, 0.01f);

		// Half of the 80 offset, 40, is expected as a negative top margin and a matching bottom
		// margin, and the panel's alpha should be the 0.5 passed in.
		ScreenForecast.setPanelMargins(0.5f, 80f, 0.5f, true);
		LinearLayout.LayoutParams margins = (LinearLayout.LayoutParams) screen.forecast48Layout.getLayoutParams();
		assertEquals(-40, margins.topMargin);
		assertEquals(40, margins.bottomMargin);
		assertEquals(0.5f, screen.forecast48Layout.getAlpha(), 0f);
	}
}
