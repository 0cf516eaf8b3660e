package unnamed;

import android.content.Context;
import android.widget.ImageView;

import app.RootActivity;

/** The colour scale of the layer shown on the radar map. */
public final class MapImageView extends ImageView {

    private UiDimens ui;

    public MapImageView(Context context) {
        super(context);
    }

    public void setUi(UiDimens ui) {
        this.ui = ui;
    }

    /** Shows the layer's scale. */
    public void showLayer(RootActivity activity, WeatherLayerType layer, int startInset, int endInset, boolean expanded) {
        setImageResource(ResourceUtils.getDrawableId("legend_" + layer.name().toLowerCase(java.util.Locale.ROOT)));
        setPadding(ui.dpRaw(8), ui.dpRaw(8), ui.dpRaw(8), ui.dpRaw(8));
    }
}
