package app.Widget.Widgets.W7;

import android.content.Context;

import app.Widget.WidgetPainter;
import app.Widget.WidgetProvider;

/** Home-screen widget style 8, 146 × 146 dp. */
public class W7 extends WidgetProvider
{
	/** Style 8: the current weather, small. */
	public static void update(Context context, int widgetId, Boolean doUpdate)
	{
		render(context, widgetId, W7.class, 146f, 146f, WidgetPainter.DAYS);
	}
}
