package app.Screens.Items;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.Screens.ScreenCities;
import app.Screens.ScreenForecast;
import app.Screens.ScreenMap;
import app.Screens.ScreenSettings;
import app.WeatherApp;

import unnamed.ButtonBarScreen;
import unnamed.ButtonPanel;
import unnamed.ButtonTag;
import unnamed.ResourceUtils;

/**
 * The bottom button bar: a button per screen, in the order of SCREENS. current is the place of the
 * button tapped last; select opens a screen and marks its button.
 */
public class BarButtons extends LinearLayout
{
	/** The screens' names, in the bar's order. */
	public static final String[] SCREENS = { "forecast", "cities", "settings", "map" };

	public final ButtonPanel panel = new ButtonPanel();
	public int current;

	public BarButtons(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		ButtonBarScreen listener = new ButtonBarScreen(panel);
		for(int i = 0; i < getChildCount(); i++)
		{
			getChildAt(i).setTag(new ButtonTag(SCREENS[i], i));
			getChildAt(i).setOnClickListener(listener);
		}
	}

	/** The bar in the current activity, or null. */
	public static BarButtons get()
	{
		Activity activity = WeatherApp.activity();
		return activity == null ? null : (BarButtons) activity.findViewById(ResourceUtils.getId("bar_buttons"));
	}

	/** Opens the screen of the button at this place and marks the button as selected. */
	public static void select(int index)
	{
		BarButtons bar = get();
		if(bar == null || index < 0 || index >= bar.getChildCount())
		{
			return;
		}
		bar.current = index;
		bar.panel.selectedName = SCREENS[index];
		for(int i = 0; i < bar.getChildCount(); i++)
		{
			View button = bar.getChildAt(i);
			button.setSelected(i == index);
			button.setBackgroundColor(i == index ? Color.parseColor("#FF007AFF") : Color.TRANSPARENT);
		}
		if(index == 0)
		{
			ScreenForecast.loadForecast(index, false);
		}
		else if(index == 1)
		{
			ScreenCities.openScreen(index, false);
		}
		else if(index == 2)
		{
			ScreenSettings.refreshSettings(false);
		}
		else
		{
			ScreenMap.openScreen(index, false);
		}
	}
}
