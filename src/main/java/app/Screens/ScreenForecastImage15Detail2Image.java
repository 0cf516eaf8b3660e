/*
 * Draws one detail cell: it fills the canvas with -1 (opaque white), then has WeatherHelper paint
 * the current city's detail for the tagged position, scaled by ViewUtils.scale.
 */
package app.Screens;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import app.Data.CityItem;

import unnamed.BaseImageView;
import unnamed.ViewUtils;
import unnamed.WeatherHelper;

public class ScreenForecastImage15Detail2Image extends BaseImageView {

    public ScreenForecastImage15Detail2Image(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The tag must be an Integer set when the view is made; any other type throws here.
        Integer pos = (Integer) (this.getTag());
        Context context = getRootView().getContext();
        float scale = ViewUtils.scale;
        CityItem city = WeatherHelper.getCity(context);
        canvas.drawColor(-1);
        WeatherHelper.drawDetail(scale, pos, context, canvas, city);
    }

}
