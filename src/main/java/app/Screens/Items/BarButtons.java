package app.Screens.Items;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.WeatherApp;

import unnamed.ResourceUtils;

/** The bottom button bar, shared by the screens. */
public class BarButtons extends LinearLayout
{
	public BarButtons(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/** The bar in the current activity, or null. */
	public static BarButtons get()
	{
		Activity activity = WeatherApp.activity();
		return activity == null ? null : (BarButtons) activity.findViewById(ResourceUtils.getId("bar_buttons"));
	}
}
