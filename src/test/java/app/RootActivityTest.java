/*
 * Starts RootActivity under Robolectric with no city saved and checks three things: its root
 * layout holds the screen container, the app's activity() reports this same instance, and the
 * forecast screen is the one showing.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.RelativeLayout;

import app.Screens.ScreenForecast;

import app.weather.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RootActivityTest
{
	@Test
	public void startsWithItsMainLayoutAndTheForecastScreenWithNoSavedCity()
	{
		// setup() takes the activity through create, start and resume, so its views exist before
		// they are looked up.
		RootActivity activity = Robolectric.buildActivity(RootActivity.class).setup().get();
		RelativeLayout root = activity.findViewById(R.id.fragment_all_bg);
		assertNotNull(root);
		assertNotNull(root.findViewById(R.id.container));
		assertSame(activity, WeatherApp.activity());
		assertEquals(View.VISIBLE, ScreenForecast.get().getVisibility());
	}
}
