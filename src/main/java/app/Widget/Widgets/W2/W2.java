/*
 * Draws widget style 3 by handing WidgetProvider.render this class, a 294 × 72 dp size and the
 * plain layout.
 */
package app.Widget.Widgets.W2;

import android.content.Context;

import app.Widget.WidgetPainter;
import app.Widget.WidgetProvider;

/** Home-screen widget style 3, 294 × 72 dp. */
public class W2 extends WidgetProvider
{
	/** Style 3: the current weather. */
	public static void update(Context context, int widgetId, Boolean sizeChange, Boolean move, Boolean newView, Boolean doUpdate)
	{
		// The four Boolean flags go unused; every call renders the same way.
		render(context, widgetId, W2.class, 294f, 72f, WidgetPainter.PLAIN);
	}
}
