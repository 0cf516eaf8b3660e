package app.Widget.Widgets.W5;

import android.content.Context;

import app.Widget.WidgetPainter;
import app.Widget.WidgetProvider;

/** Home-screen widget style 6, 146 × 146 dp. */
public class W5 extends WidgetProvider
{
	/** Style 6: the current weather and the next hours. */
	public static void update(Context context, int widgetId, Boolean sizeChange, Boolean move, Boolean newView, Boolean doUpdate)
	{
		render(context, widgetId, W5.class, 146f, 146f, WidgetPainter.HOURS);
	}
}
