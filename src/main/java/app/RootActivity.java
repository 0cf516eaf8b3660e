package app;

import android.app.Activity;
import android.os.Bundle;

import app.weather.R;

/**
 * The launcher activity: sets the main layout, fragment_all_bg, in which the screens are found,
 * with container for the detail views.
 */
public class RootActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		WeatherApp.activityRef = new java.lang.ref.WeakReference<>(this);
		setContentView(R.layout.main);
	}

	@Override
	protected void onDestroy()
	{
		if(WeatherApp.activity() == this)
		{
			WeatherApp.activityRef = new java.lang.ref.WeakReference<>(null);
		}
		super.onDestroy();
	}
}
