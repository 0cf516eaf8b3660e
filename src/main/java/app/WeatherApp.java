package app;

import android.app.Application;

import java.lang.ref.WeakReference;

import unnamed.AppHolder;

/**
 * The application. Holds the live RootActivity weakly, so that code without a context of its own
 * can reach it.
 */
public class WeatherApp extends Application
{
	public static WeakReference<RootActivity> activityRef = new WeakReference<>(null);

	@Override
	public void onCreate()
	{
		super.onCreate();
		AppHolder.appContext = this;
	}

	/** The live RootActivity, or null when there is none. */
	public static RootActivity activity()
	{
		WeakReference<RootActivity> ref = activityRef;
		return ref == null ? null : ref.get();
	}
}
