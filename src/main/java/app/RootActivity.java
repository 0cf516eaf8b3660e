package app;

import android.app.Activity;
import android.os.Bundle;

import app.Screens.ScreenForecast;
import app.weather.R;

import unnamed.AppState;

/**
 * The launcher activity: sets the main layout, fragment_all_bg, in which the screens are found,
 * with container for the detail views, and opens the forecast screen. Its run state is kept in
 * AppState.
 */
public class RootActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		WeatherApp.activityRef = new java.lang.ref.WeakReference<>(this);
		setContentView(R.layout.main);
		ScreenForecast.loadForecast(0, false);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		AppState.stopped = false;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		AppState.paused = false;
	}

	@Override
	protected void onPause()
	{
		AppState.paused = true;
		super.onPause();
	}

	@Override
	protected void onStop()
	{
		AppState.stopped = true;
		super.onStop();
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
