package app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.Data.CityItem;

import stubs.WeatherServer;
import unnamed.CityRepository;
import unnamed.NetworkUtils;
import unnamed.UpdateHelper;

/**
 * Starts the stand-in weather server and the app under Robolectric, with the app's server setting
 * pointed at it, and prints what the screen shows (README: "Start the app"). With -Dcity=NAME it
 * first saves the first city found by that name, with its weather, as the cities screen does.
 * Not a test of its own: surefire runs it only when named with -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher
{
	@Test
	public void launch() throws Exception
	{
		WeatherServer server = WeatherServer.start(0);
		NetworkUtils.setServerUrl(RuntimeEnvironment.getApplication(), server.url());
		String name = System.getProperty("city");
		if(name != null)
		{
			for(CityItem city : UpdateHelper.search(RuntimeEnvironment.getApplication(), name))
			{
				CityRepository.addCity(RuntimeEnvironment.getApplication(), city);
				UpdateHelper.update(RuntimeEnvironment.getApplication(), city.get_CityID());
				break;
			}
		}
		RootActivity activity = Robolectric.buildActivity(RootActivity.class).setup().get();
		for(int i = 0; i < 50; i++)
		{
			Thread.sleep(20);
			org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		}
		View root = activity.getWindow().getDecorView();
		System.out.println("Screen of " + activity.getClass().getSimpleName() + ":");
		print(root, "  ");
		server.stop();
	}

	private static void print(View view, String indent)
	{
		if(view.getVisibility() != View.VISIBLE)
		{
			return;
		}
		String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText().toString().replace("\n", " / ") + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + (name.isEmpty() ? "" : " #" + name) + text);
		if(view instanceof ViewGroup)
		{
			ViewGroup group = (ViewGroup) view;
			for(int i = 0; i < group.getChildCount(); i++)
			{
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}
}
