/*
 * Wires the near-me button to ScreenCities.requestLocation.
 */
package app.Screens.Items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import app.Screens.ScreenCities;

import unnamed.ResourceUtils;

/** The cities screen's own buttons: the cities near the device's position. */
public class BarButtonsCitys extends RelativeLayout
{
	public BarButtonsCitys(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * Call this only after inflation; without the cities_near_me child, findViewById gives null
	 * and this call throws.
	 */
	public void init()
	{
		findViewById(ResourceUtils.getId("cities_near_me")).setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				ScreenCities.requestLocation();
			}
		});
	}
}
