package app.Widget.Widgets.W8;

import android.widget.ImageView;

import app.Data.CityItem;

import unnamed.CityRepository;
import unnamed.WidgetConfigActivity;
import unnamed.WidgetUtils;

/** The configuration of the W8 widget, with a preview of it drawn for the chosen city. */
public class W8_Config extends WidgetConfigActivity
{
	public CityItem getCityItem()
	{
		return CityRepository.findCity(this, cityId);
	}

	@Override
	public void loadBackgroundImage(ImageView image)
	{
		image.setImageBitmap(WidgetUtils.createPreviewBitmap(this));
	}
}
