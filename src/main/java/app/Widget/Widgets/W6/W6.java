/*
 * Draws widget style 7 by handing WidgetProvider.render this class, a 72 × 72 dp square and the
 * plain layout.
 */
package app.Widget.Widgets.W6;

import android.content.Context;

import app.Widget.WidgetPainter;
import app.Widget.WidgetProvider;

/** Home-screen widget style 7, 72 × 72 dp. */
public class W6 extends WidgetProvider
{
	/** Style 7: the current weather. */
	public static void update(Context context, int widgetId, Boolean sizeChange, Boolean move, Boolean newView, Boolean doUpdate)
	{
		// The size change, move, new view and update flags go unused here.
		render(context, widgetId, W6.class, 72f, 72f, WidgetPainter.PLAIN);
	}
}
