package app.Widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.RemoteViews;

import app.Data.CityItem;
import app.weather.R;

import unnamed.CityRepository;
import unnamed.PrefsHelper;
import unnamed.SharedHelpers;
import unnamed.WidgetItem;
import unnamed.WidgetMetrics;
import unnamed.WidgetUtils;

/**
 * The base of the home-screen widgets W1 to W9: each draws its bitmap from its city's weather, or
 * shows the status that opens its configuration when its settings are missing; a tap on it
 * downloads its city's weather again and redraws it.
 */
public abstract class WidgetProvider extends AppWidgetProvider
{
	public static final String ACTION_REFRESH = "app.weather.WIDGET_REFRESH";

	/** Draws the widget's bitmap of this style and size, in dp, with its content. */
	protected static void render(Context context, int widgetId, Class<? extends WidgetProvider> provider, float widthDp,
			float heightDp, int extra)
	{
		WidgetItem item = SharedHelpers.getWidgetItem(context, widgetId);
		int layout = R.layout.app_widget_1;
		if(item == null)
		{
			WidgetUtils.updateStatusWidget(context, widgetId);
			return;
		}
		CityItem city = item.getMessage() != null ? null : CityRepository.getCachedCity(context, item.getCityID());
		if(city == null)
		{
			WidgetUtils.showBitmapOnWidget(WidgetUtils.createMessageBitmap(context, item.getMessage() != null, false, false),
					context, widgetId, layout);
			return;
		}
		float scale = WidgetMetrics.getScale(context, widthDp);
		Bitmap bitmap = Bitmap.createBitmap((int) (widthDp * scale), (int) (heightDp * scale), Bitmap.Config.ARGB_8888);
		WidgetPainter.paint(context, new Canvas(bitmap), scale, city, item.getAlpha(), extra);
		show(context, widgetId, bitmap, provider);
	}

	/** Shows the bitmap on the widget; a tap refreshes its city. */
	protected static void show(Context context, int widgetId, Bitmap bitmap, Class<? extends WidgetProvider> provider)
	{
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.app_widget_1);
		views.setImageViewBitmap(R.id.root, bitmap);
		Intent refresh = new Intent(context, provider).setAction(ACTION_REFRESH).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		views.setOnClickPendingIntent(R.id.root, PendingIntent.getBroadcast(context, widgetId, refresh,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		AppWidgetManager.getInstance(context).updateAppWidget(widgetId, views);
	}

	/** The widget style of this provider: 2 for W1 to 10 for W9. */
	public static int styleOf(Context context, int widgetId)
	{
		ComponentName provider = AppWidgetManager.getInstance(context).getAppWidgetInfo(widgetId) == null ? null
				: AppWidgetManager.getInstance(context).getAppWidgetInfo(widgetId).provider;
		String name = provider == null ? "W1" : provider.getShortClassName();
		return Integer.parseInt(name.replaceAll(".*W(\\d)$", "$1")) + 1;
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager manager, int[] widgetIds)
	{
		for(int widgetId : widgetIds)
		{
			WidgetUtils.renderWidgetByType(context, styleOf(context, widgetId), widgetId, false, false, false, false);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if(ACTION_REFRESH.equals(intent.getAction()))
		{
			WidgetUtils.refreshWidgetCity(context, intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
			return;
		}
		super.onReceive(context, intent);
	}

	@Override
	public void onDeleted(Context context, int[] widgetIds)
	{
		for(int widgetId : widgetIds)
		{
			context.getSharedPreferences(SharedHelpers.FILE, Context.MODE_PRIVATE).edit().remove(String.valueOf(widgetId)).commit();
		}
	}
}
