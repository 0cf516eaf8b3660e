/*
 * Drives the cities screen of RootActivity under Robolectric against the local weather server that
 * the TestServer rule starts for each test and points the app at. Cities are saved through the
 * rule before the activity is built. The screen is then opened either by openScreen or by its bar
 * button, and each step is followed by settle, which runs the main looper until a condition holds.
 * The checks cover the saved-city list and its order, search with its map markers, the near-me
 * lookup with its permission request, voice input, the rename dialog and the progress indicators.
 * Several checks read static flags on ScreenCities and ScreenHome directly, so they rely on the
 * screen code having set them during the preceding looper runs.
 */
package app.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import unnamed.CityRepository;
import unnamed.DragListListener;
import unnamed.SettingsPrefs;

@RunWith(RobolectricTestRunner.class)
public class ScreenCitiesTest
{
	/**
	 * For each test the rule starts the server, sets its URL as the app's server before the test
	 * body runs, and stops it afterwards.
	 */
	@Rule
	public final TestServer weather = new TestServer();
	private Application app;
	/**
	 * Assigned in open() and used through its shadow to read permission requests and started
	 * activities.
	 */
	private RootActivity activity;

	@Before
	public void setUp()
	{
		app = weather.app;
	}

	/**
	 * Each name goes through the rule's save, which takes the first search match, stores it and
	 * asserts that its weather download succeeded, so a failed download fails the test here.
	 */
	private void save(String... names) throws Exception
	{
		for(String name : names)
		{
			weather.save(name, true);
		}
	}

	/**
	 * openScreen(1, false) switches to the cities screen directly rather than through the bar.
	 * Settling on a condition that is already true just runs the looper for the minimum number of
	 * rounds that settle waits before it checks.
	 */
	private ScreenCities open()
	{
		activity = Robolectric.buildActivity(RootActivity.class).setup().get();
		ScreenCities.openScreen(1, false);
		settle(() -> true);
		return ScreenCities.get();
	}

	/**
	 * Allows up to 200 rounds of 50 ms looper time each. TestServer.settle checks the condition
	 * only from the seventh round on and throws if it never holds.
	 */
	private static void settle(BooleanSupplier done)
	{
		TestServer.settle(200, done);
	}

	/**
	 * Reads the stored cities in the order the repository keeps them, which is what the drag test
	 * compares against.
	 */
	private static ArrayList<String> savedIds(Application app)
	{
		ArrayList<String> ids = new ArrayList<>();
		CityRepository.getAllCities(app).forEach(city -> ids.add(city.get_CityID()));
		return ids;
	}

	@Test
	public void listsSavedCitiesUnderTheLastUpdateTime() throws Exception
	{
		save("Rome", "Cairo");
		ScreenCities screen = open();
		// Tapping the update bar starts an update. The wait ends once ScreenHome no longer reports
		// being shown and the second update label has text.
		screen.updateBar.performClick();
		settle(() -> !ScreenHome.isHomeShown && !screen.updateTextView2.getText().toString().isEmpty());

		RecyclerView rows = screen.citiesList.getRecyclerView();
		assertEquals(2, rows.getAdapter().getItemCount());
		// The adapter count is known at once, but row views exist only after the RecyclerView lays
		// them out, so there is a second wait before row 0 is read.
		settle(() -> rows.getChildCount() == 2);
		assertEquals("Rome", ((TextView) rows.getChildAt(0).findViewById(R.id.cityName)).getText().toString());
		assertEquals("Updated: ", screen.updateTextView1.getText().toString());
		// The expected text is formatted at this moment, with a locale built from the default
		// language alone: the day, the abbreviated month, then hours and minutes in 24-hour form.
		String expected = new SimpleDateFormat("d MMM HH:mm", new Locale(Locale.getDefault().getLanguage())).format(new Date());
		assertEquals(expected, screen.updateTextView2.getText().toString());
	}

	@Test
	public void aTapOnASavedCityOpensItsForecastThroughTheBar() throws Exception
	{
		save("Rome", "Cairo");
		activity = Robolectric.buildActivity(RootActivity.class).setup().get();
		// Bar button 1 opens the cities screen the way a tap would, instead of through openScreen.
		BarButtons.get().getChildAt(1).performClick();
		RecyclerView rows = ScreenCities.get().citiesList.getRecyclerView();
		settle(() -> rows.getChildCount() == 2);
		// Tapping the second row opens that city's forecast, which shows here as bar button 0
		// becoming selected.
		rows.getChildAt(1).performClick();
		settle(() -> true);
		assertTrue(BarButtons.get().getChildAt(0).isSelected());
		assertEquals(1, SettingsPrefs.getSelectedButton(app));

		// A second activity is built to check what survives a restart: it should come up on screen
		// index 0 with the forecast visible and the tapped city kept as the current one.
		Robolectric.buildActivity(RootActivity.class).setup();
		settle(() -> ScreenBase.currentIndex == 0 && ScreenForecast.get().getVisibility() == View.VISIBLE);
		assertTrue(BarButtons.get().getChildAt(0).isSelected());
		assertEquals("360630", CityRepository.getCurrentCityId(app));
	}

	@Test
	public void draggedCityKeepsItsPlaceAfterARestart() throws Exception
	{
		save("Rome", "Cairo", "Tokyo");
		ScreenCities screen = open();
		// Moving row 0 to position 2 changes the adapter. onItemDragEnded with the same positions
		// is then called, and the stored order is checked after the screen is reopened.
		screen.citiesList.getAdapter().changeItemPosition(0, 2);
		new DragListListener((byte) 28).onItemDragEnded(0, 2);

		ScreenCities restarted = open();
		// The cities were saved in the order given, so moving the first to the end is expected to
		// store the ids of the second, third and first saved cities, in that order.
		assertEquals("[360630, 1850147, 3169070]", savedIds(app).toString());
		assertEquals(3, restarted.citiesList.getAdapter().getItemCount());
	}

	@Test
	public void searchListsMatchesOnTheMapAndATapSavesTheCity() throws Exception
	{
		ScreenCities screen = open();
		screen.searchEditText.performClick();
		// Tapping the field animates the search panel open. The results list must be visible once
		// the animation flag clears and the field holds focus.
		settle(() -> !ScreenCities.isAnimating && screen.searchEditText.isFocused());
		assertEquals(View.VISIBLE, screen.searchListView.getVisibility());

		// Empty text still produces an adapter, with zero rows.
		screen.searchEditText.setText("");
		settle(() -> screen.searchListView.getAdapter() != null);
		assertEquals(0, screen.searchListView.getAdapter().getCount());

		screen.searchEditText.setText("Sao");
		settle(() -> screen.searchListView.getAdapter() != null && screen.searchListView.getAdapter().getCount() == 1);
		// The map is checked in its own wait, after the list, since the map controller's map field
		// may still be null when the results arrive.
		settle(() -> screen.mapController.map != null);
		assertEquals("Sao Paulo", screen.mapController.map.getMarkers().get(0).getTitle());

		ListView list = screen.searchListView;
		// A ListView creates its row views only during layout, so measuring and laying it out by
		// hand gives getChildAt(0) a row to click.
		list.measure(0, 0);
		list.layout(0, 0, 320, 400);
		list.getChildAt(0).performClick();
		// The wait covers the 15-day forecast, not just the stored city, so the tap's weather
		// download has finished before the closed search and the saved ids are checked.
		settle(() -> !ScreenCities.isAnimating && CityRepository.findCity(app, "3448439") != null
				&& CityRepository.findCity(app, "3448439").get_forecast_15().size() == 15);
		assertFalse(ScreenCities.isSearching);
		assertEquals("[3448439]", savedIds(app).toString());
	}

	@Test
	public void nearMeListsCitiesAroundThePositionOrAsksForThePermission()
	{
		ScreenCities screen = open();
		LocationManager locations = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
		// GPS is enabled and given a last known position, so the near-me lookup has a location
		// without a real fix.
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(52.37);
		here.setLongitude(4.9);
		shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

		screen.findViewById(R.id.cities_near_me).performClick();
		settle(() -> true);
		// No location permission has been granted yet, so the tap is expected to ask for it and
		// load no cities.
		ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
		assertEquals(16248522, asked.requestCode);
		assertTrue(ScreenCities.allCities.isEmpty());

		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		// The results grant the first requested permission and deny the second (0 is
		// PERMISSION_GRANTED, -1 PERMISSION_DENIED). The list is then expected to fill with three
		// cities, the first named Amsterdam.
		activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] { 0, -1 });
		settle(() -> ScreenCities.allCities.size() == 3 && screen.searchListView.getAdapter() != null);
		assertEquals("Amsterdam", ((CityItem) ScreenCities.allCities.get(0)).get_Name(app));
		assertEquals(3, screen.searchListView.getAdapter().getCount());
	}

	@Test
	public void voiceInputFromTheListOpensTheSearchWithItsResults()
	{
		// Registering an activity for the speech-recognition intent makes the package manager find
		// a recognizer when it is queried for that intent.
		ResolveInfo recognizer = new ResolveInfo();
		recognizer.activityInfo = new ActivityInfo();
		recognizer.activityInfo.packageName = "voice";
		recognizer.activityInfo.name = "Recognizer";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer);
		ScreenCities screen = open();
		screen.findViewById(R.id.cities_mic).performClick();
		Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
		ArrayList<String> words = new ArrayList<>();
		words.add("Vienna");
		// Returning "Vienna" as the recognised words is expected to put it in the search field and
		// show a one-row result list.
		shadowOf(activity).receiveResult(asked, RootActivity.RESULT_OK, new Intent().putExtra(RecognizerIntent.EXTRA_RESULTS, words));
		settle(() -> screen.searchListView.getAdapter() != null && screen.searchListView.getAdapter().getCount() == 1);
		assertEquals("Vienna", screen.searchEditText.getText().toString());
		assertEquals(View.VISIBLE, screen.searchListView.getVisibility());
	}

	@Test
	public void renameDialogButtonRestoresTheCityName() throws Exception
	{
		save("Boston");
		CityItem city = CityRepository.findCity(app, "4930956");
		// The alternate name replaces the shown name in the row. The dialog's neutral button
		// should restore the city's own name, both in storage and on screen.
		city.set_Name_Alt("Home");
		CityRepository.updateCity(app, city);
		ScreenCities screen = open();
		RecyclerView rows = screen.citiesList.getRecyclerView();
		settle(() -> rows.getChildCount() == 1);
		assertEquals("Home", ((TextView) rows.getChildAt(0).findViewById(R.id.cityName)).getText().toString());

		// The edit icon opens an AlertDialog, which is fetched as the latest dialog Robolectric
		// recorded.
		rows.getChildAt(0).findViewById(R.id.imageEdit).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		settle(() -> rows.getChildCount() == 1);

		assertEquals("Boston", CityRepository.findCity(app, "4930956").get_Name(app));
		assertEquals("Boston", ((TextView) rows.getChildAt(0).findViewById(R.id.cityName)).getText().toString());
	}

	@Test
	public void progressShowsWhileAnUpdateOrASearchRuns() throws Exception
	{
		save("London");
		ScreenCities screen = open();
		// No animation runs on the progress image while nothing is updating.
		assertNull(screen.progressImage.getAnimation());
		// isHomeShown is set by hand and refreshSpinner is called to make the screen read it
		// again: true starts the animation and false removes it.
		ScreenHome.isHomeShown = true;
		ScreenCities.refreshSpinner();
		settle(() -> true);
		assertNotNull(screen.progressImage.getAnimation());
		ScreenHome.isHomeShown = false;
		ScreenCities.refreshSpinner();
		settle(() -> true);
		assertNull(screen.progressImage.getAnimation());

		// The search spinner follows SearchState.isEnabled. Turned on, its alpha reaches 1 over
		// the looper runs; turned off, it is 0 at once, with no settling.
		unnamed.SearchState.isEnabled = true;
		ScreenCities.setSpinner(true);
		settle(() -> screen.spinner.getAlpha() == 1f);
		unnamed.SearchState.isEnabled = false;
		ScreenCities.setSpinner(false);
		assertEquals(0f, screen.spinner.getAlpha(), 0f);
	}
}
