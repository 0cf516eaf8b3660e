package app.Widget.Widgets.W9;

import android.content.Context;

import app.Widget.WidgetPainter;
import app.Widget.WidgetProvider;

/** Home-screen widget style 10, 294 × 146 dp. */
public class W9 extends WidgetProvider
{
	/** Style 10: the current weather and the next hours. */
	public static void update(Context context, int widgetId, Boolean sizeChange, Boolean move, Boolean newView, Boolean doUpdate)
	{
		render(context, widgetId, W9.class, 294f, 146f, WidgetPainter.HOURS);
	}
}
