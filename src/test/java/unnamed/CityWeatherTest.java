/*
 * Checks UpdateHelper's search and update against TestServer and what CityRepository stores
 * afterwards. A name or nearby search returns CityItem lists, addCity stores one, and update fills
 * in its current weather, forecasts and update time. The last test stops the server to show that a
 * failed update returns false and keeps what was stored.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.Data.CityItem;
import app.TestServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CityWeatherTest
{
	@Rule
	public final TestServer weather = new TestServer();
	private Context context;

	@Before
	public void setUp()
	{
		context = weather.app;
	}

	@Test
	public void cityFoundByNameIsSavedWithItsWeather() throws Exception
	{
		// A lower-case prefix is enough to match, and here it yields a single city.
		ArrayList<CityItem> found = UpdateHelper.search(context, "lond");
		assertEquals(1, found.size());
		assertTrue(CityRepository.addCity(context, found.get(0)));
		// update takes only the id, so the city is stored first and its data read back afterwards
		// through findCity.
		assertTrue(UpdateHelper.update(context, found.get(0).get_CityID()));

		assertEquals("2643743", CityRepository.getAllCities(context).get(0).get_CityID());
		CityItem city = CityRepository.findCity(context, "2643743");
		assertEquals("London", city.get_Name(context));
		assertEquals("GB", city.get_CountryISO());
		assertEquals("+0000", city.get_local_time_offset(context));
		assertNotNull(city.get_current_string_of_key("temperature"));
		assertNotNull(city.get_Current_Icon_Name());
		// The forecasts are expected to hold 48 and 15 entries, and a LastUpdate other than "0"
		// shows the update stamped a time.
		assertEquals(48, city.get_forecast_48().size());
		assertEquals(15, city.get_forecast_15().size());
		assertNotNull(city.get_forecast_15().get(0).get("high_temp"));
		assertNotEquals("0", city.get_LastUpdate());
	}

	@Test
	public void refreshUpdatesTheCityAndItsUpdateTime() throws Exception
	{
		CityItem city = UpdateHelper.search(context, "Paris").get(0);
		// An old stamp of 1000 lets the check below prove that update wrote a newer one.
		city.set_LastUpdate(1000L);
		CityRepository.addCity(context, city);

		assertTrue(UpdateHelper.update(context, city.get_CityID()));
		CityItem updated = CityRepository.findCity(context, city.get_CityID());
		assertTrue(Long.parseLong(updated.get_LastUpdate()) > 1000L);
		assertEquals("+0100", updated.get_local_time_offset(context));
	}

	@Test
	public void nameMatchingNothingFindsNothing() throws Exception
	{
		assertTrue(UpdateHelper.search(context, "Atlantis").isEmpty());
		// A query of only spaces must give an empty list.
		assertTrue(UpdateHelper.search(context, "  ").isEmpty());
	}

	@Test
	public void nearbySearchListsNearestFirst() throws Exception
	{
		ArrayList<CityItem> near = UpdateHelper.searchNear(context, 48.2, 11.6);
		assertEquals("Munich", near.get(0).get_Name(context));
		assertEquals("Vienna", near.get(1).get_Name(context));
		// Distances are strings of whole numbers, parsed here to compare them.
		assertTrue(Integer.parseInt(near.get(0).get_Distance()) < Integer.parseInt(near.get(1).get_Distance()));
	}

	@Test
	public void refreshWithServerDownKeepsTheCachedData() throws Exception
	{
		CityItem city = UpdateHelper.search(context, "Berlin").get(0);
		CityRepository.addCity(context, city);
		assertTrue(UpdateHelper.update(context, city.get_CityID()));
		String lastUpdate = CityRepository.findCity(context, city.get_CityID()).get_LastUpdate();
		// With the server stopped the next update must fail.
		weather.server.stop();

		assertFalse(UpdateHelper.update(context, city.get_CityID()));
		CityItem cached = CityRepository.findCity(context, city.get_CityID());
		// The stored stamp and all 48 entries must be unchanged after the failure.
		assertEquals(lastUpdate, cached.get_LastUpdate());
		assertEquals(48, cached.get_forecast_48().size());
	}
}
