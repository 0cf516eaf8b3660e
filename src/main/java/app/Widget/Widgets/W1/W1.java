/*
 * Widget style 2. update hands drawing to WidgetUtils.drawWidget when the widget has saved
 * settings; otherwise it shows the configuration status. draw paints the plain card, and
 * applyBitmap shows the bitmap with a refresh-on-tap intent.
 */
package app.Widget.Widgets.W1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.Data.CityItem;
import app.Widget.WidgetPainter;
import app.Widget.WidgetProvider;

import unnamed.SharedHelpers;
import unnamed.WidgetItem;
import unnamed.WidgetUtils;

/** Home-screen widget style 2, 146 × 72 dp. */
public class W1 extends WidgetProvider
{
	/** Style 2, drawn through WidgetUtils.drawWidget. */
	public static void update(Context context, int widgetId, Boolean sizeChange, Boolean move, Boolean newView, Boolean doUpdate)
	{
		if(SharedHelpers.getWidgetItem(context, widgetId) == null)
		{
			WidgetUtils.updateStatusWidget(context, widgetId);
			return;
		}
		WidgetUtils.drawWidget(context, widgetId, doUpdate);
	}

	/** Paints the widget: the current weather. */
	public static void draw(Boolean doUpdate, Boolean framed, Context context, int widgetId, Canvas canvas, Float scale, CityItem city)
	{
		WidgetItem item = SharedHelpers.getWidgetItem(context, widgetId);
		// Without saved settings the card alpha falls back to 128 of 255.
		WidgetPainter.paint(context, canvas, scale, city, item == null ? 128 : item.getAlpha(), WidgetPainter.PLAIN);
	}

	public static void applyBitmap(Context context, int widgetId, Bitmap bitmap)
	{
		show(context, widgetId, bitmap, W1.class);
	}
}
