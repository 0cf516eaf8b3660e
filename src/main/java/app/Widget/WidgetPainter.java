package app.Widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import app.Data.CityItem;

import unnamed.WidgetUtils;

/**
 * Paints a widget's bitmap from a city's cached weather: a card with the city, the temperature, the
 * sky with its icon, and the time of the update; the larger styles add the next hours or days.
 */
public final class WidgetPainter
{
	/** What a style shows besides the current weather: nothing, the next hours or the next days. */
	public static final int PLAIN = 0, HOURS = 1, DAYS = 2;

	private WidgetPainter()
	{
	}

	public static void paint(Context context, Canvas canvas, float scale, CityItem city, int alpha, int extra)
	{
		Paint card = new Paint(Paint.ANTI_ALIAS_FLAG);
		card.setColor(Color.argb(alpha, 15, 25, 40));
		canvas.drawRoundRect(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), 12 * scale, 12 * scale, card);

		Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
		text.setColor(Color.WHITE);
		float x = 8 * scale;
		text.setTextSize(12 * scale);
		canvas.drawText(city.get_Name(context), x, 16 * scale, text);
		text.setTextSize(24 * scale);
		canvas.drawText(WidgetUtils.getCurrentTemperature(context, city, true), x, 44 * scale, text);
		text.setTextSize(10 * scale);
		canvas.drawText(WidgetUtils.getCurrentIconName(context, city) + "  " + WidgetUtils.getCurrentDescription(city), x, 58 * scale, text);
		canvas.drawText(WidgetUtils.getLastUpdateText(context, city), x, 68 * scale, text);

		float y = 90 * scale;
		for(int i = 0; extra != PLAIN && i < 5 && y < canvas.getHeight(); i++, y += 14 * scale)
		{
			String line = extra == HOURS
					? WidgetUtils.getHourLabel(i + 1, context, city) + "  " + WidgetUtils.getFormattedTemperature(i + 1, context, city)
					: WidgetUtils.getDayDateLabel(context, city, i, false) + "  " + WidgetUtils.getDayHighTemperature(i, context, city)
							+ " / " + WidgetUtils.getDayLowTemperature(i, context, city);
			canvas.drawText(line, x, y, text);
		}
	}
}
