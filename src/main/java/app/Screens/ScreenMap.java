package app.Screens;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.RootActivity;
import app.WeatherApp;

import unnamed.AppConfig;
import unnamed.LaunchParams;
import unnamed.RadarPanel;
import unnamed.ResourceUtils;

/**
 * The radar map screen: it builds its RadarPanel the first time it is opened, and hands it the
 * activity's pause, resume and stop; the panel is released with the activity.
 */
public class ScreenMap extends ScreenBase
{
	public RadarPanel panel;

	public ScreenMap(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public static ScreenMap get()
	{
		Activity activity = WeatherApp.activity();
		if(activity == null)
		{
			return null;
		}
		RelativeLayout root = activity.findViewById(ResourceUtils.getId("fragment_all_bg"));
		return root == null ? null : (ScreenMap) root.findViewById(ResourceUtils.getId("screen_map"));
	}

	public static void openScreen(int index, boolean displayAnim)
	{
		ScreenMap screen = get();
		if(screen == null)
		{
			return;
		}
		ScreenBase.open(index, null, screen, false, displayAnim);
		if(screen.panel == null)
		{
			LaunchParams params = new LaunchParams();
			params.activity = WeatherApp.activity();
			params.screen = screen;
			params.config = new AppConfig();
			screen.panel = new RadarPanel(params);
		}
		else
		{
			screen.panel.onResume();
		}
	}

	/** The activity's lifecycle: 0 pause, 1 resume, 2 stop, 3 destroy. */
	public static void onLifecycle(RootActivity activity, int step)
	{
		ScreenMap screen = get();
		RadarPanel panel = screen == null ? null : screen.panel;
		if(panel == null)
		{
			return;
		}
		if(step == 0)
		{
			panel.pause();
		}
		else if(step == 1)
		{
			panel.onResume();
		}
		else if(step == 2)
		{
			panel.onStop();
		}
		else
		{
			panel.released = true;
			panel.mainHandler.removeCallbacksAndMessages(null);
			panel.executor.shutdownNow();
		}
	}
}
