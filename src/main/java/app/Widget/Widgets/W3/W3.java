package app.Widget.Widgets.W3;

import android.content.Context;

import app.Widget.WidgetPainter;
import app.Widget.WidgetProvider;

/** Home-screen widget style 4, 294 × 146 dp. */
public class W3 extends WidgetProvider
{
	/** Style 4: the current weather and the next hours. */
	public static void update(Context context, int widgetId, Boolean sizeChange, Boolean move, Boolean newView, Boolean doUpdate)
	{
		render(context, widgetId, W3.class, 294f, 146f, WidgetPainter.HOURS);
	}
}
