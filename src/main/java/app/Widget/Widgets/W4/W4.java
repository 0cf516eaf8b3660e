package app.Widget.Widgets.W4;

import android.content.Context;

import app.Widget.WidgetPainter;
import app.Widget.WidgetProvider;

/** Home-screen widget style 5, 294 × 146 dp. */
public class W4 extends WidgetProvider
{
	/** Style 5: the current weather and the next days. */
	public static void update(Context context, int widgetId, Boolean sizeChange, Boolean move, Boolean newView, Boolean doUpdate)
	{
		render(context, widgetId, W4.class, 294f, 146f, WidgetPainter.DAYS);
	}
}
