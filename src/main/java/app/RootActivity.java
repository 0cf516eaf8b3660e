package app;

import ada.Addons.MyBillingManager;
import ada.Addons.MyFabric;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import app.Screens.ScreenCities;
import app.Screens.ScreenMap;
import app.weather.R;

import unnamed.AdManager;
import unnamed.AppState;
import unnamed.BillingTaskRunnable;
import unnamed.ItemClickListener;
import unnamed.PermissionRequest;
import unnamed.UpdateScheduler;

/**
 * The launcher activity: sets the main layout, fragment_all_bg, in which the screens are found,
 * with container for the detail views, and the bottom bar; once ready it opens the bar's screen
 * selected last, the forecast screen at first. Its run state is kept in AppState.
 */
public class RootActivity extends Activity
{
	public FirebaseAnalytics firebaseAnalytics;
	/** View state kept for root_container, restored once by ServiceAdapter.restoreState. */
	public android.util.SparseArray savedViewState;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		WeatherApp.activityRef = new java.lang.ref.WeakReference<>(this);
		AppState.ready = false;
		firebaseAnalytics = FirebaseAnalytics.getInstance(this);
		setContentView(R.layout.main);
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				MyFabric.checkForUpdate(RootActivity.this);
			}
		}).start();
		new Thread(new BillingTaskRunnable((byte) 6, null, this, false)).start();
		// The store's public key is not part of this source, so no purchase passes the signature
		// check and the app stays unpaid.
		MyBillingManager.initialize(this, "");
		// Registers the ads' lifecycle tracker, which hears this activity's start.
		AdManager.attachActivity(this);
		UpdateScheduler.schedule(this);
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
		AppState.ready = true;
		ScreenMap.onLifecycle(this, 1);
	}

	@Override
	protected void onPause()
	{
		AppState.paused = true;
		ScreenMap.onLifecycle(this, 0);
		super.onPause();
	}

	@Override
	protected void onStop()
	{
		AppState.stopped = true;
		ScreenMap.onLifecycle(this, 2);
		super.onStop();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		PermissionRequest.onResult(requestCode, grantResults);
	}

	/** Voice input's words fill the city search. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		ScreenCities screen = ScreenCities.get();
		if(requestCode != ItemClickListener.VOICE_REQUEST || resultCode != RESULT_OK || data == null || screen == null)
		{
			return;
		}
		ArrayList<String> words = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
		if(words != null && !words.isEmpty())
		{
			if(!ScreenCities.isSearching)
			{
				ScreenCities.startSearch(false);
			}
			ScreenCities.setSearchFocus(true, false);
			screen.searchEditText.setText(words.get(0));
		}
	}

	@Override
	protected void onDestroy()
	{
		ScreenMap.onLifecycle(this, 3);
		if(WeatherApp.activity() == this)
		{
			WeatherApp.activityRef = new java.lang.ref.WeakReference<>(null);
		}
		super.onDestroy();
	}
}
