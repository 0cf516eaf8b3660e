package app.Widget.Widgets.W8;

import android.content.Context;
import android.graphics.Canvas;

import app.Data.CityItem;
import app.Widget.WidgetPainter;
import app.Widget.WidgetProvider;

import unnamed.SharedHelpers;
import unnamed.WidgetItem;

/** Home-screen widget style 9, 294 × 294 dp. */
public class W8 extends WidgetProvider
{
	/** Style 9: the current weather and the next days. */
	public static void update(Context context, int widgetId, Boolean sizeChange, Boolean move, Boolean newView, Boolean doUpdate)
	{
		render(context, widgetId, W8.class, 294f, 294f, WidgetPainter.DAYS);
	}

	/** Paints the widget, or its preview in W8_Config (widget id -1). */
	public static void draw(Boolean doUpdate, Boolean framed, Context context, int widgetId, Canvas canvas, Float scale, CityItem city)
	{
		WidgetItem item = SharedHelpers.getWidgetItem(context, widgetId);
		WidgetPainter.paint(context, canvas, scale, city, item == null ? 128 : item.getAlpha(), WidgetPainter.DAYS);
	}
}
