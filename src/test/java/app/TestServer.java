package app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.Data.CityItem;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.WeatherServer;
import unnamed.CityRepository;
import unnamed.NetworkUtils;
import unnamed.UpdateHelper;

/** The tests' rule: the stand-in weather server, started for each test as the app's server. */
public final class TestServer extends ExternalResource
{
	public WeatherServer server;
	public Application app;

	@Override
	protected void before() throws Exception
	{
		server = WeatherServer.start(0);
		app = RuntimeEnvironment.getApplication();
		NetworkUtils.setServerUrl(app, server.url());
	}

	@Override
	protected void after()
	{
		server.stop();
	}

	/** Saves the first city found by that name, with its weather downloaded when asked. */
	public CityItem save(String name, boolean withWeather) throws Exception
	{
		CityItem city = UpdateHelper.search(app, name).get(0);
		CityRepository.addCity(app, city);
		if(withWeather)
		{
			assertTrue(UpdateHelper.update(app, city.get_CityID()));
		}
		return CityRepository.findCity(app, city.get_CityID());
	}

	/** Runs the main looper, with its animations, for at least 300 ms and until the condition holds. */
	public static void settle(int steps, BooleanSupplier done)
	{
		for(int i = 0; i < steps; i++)
		{
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if(i > 5 && done.getAsBoolean())
			{
				return;
			}
			try
			{
				Thread.sleep(10);
			}
			catch(InterruptedException e)
			{
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("did not settle");
	}
}
