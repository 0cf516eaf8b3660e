package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A home-screen widget's settings: its city, its style (2 to 10, by its provider), the alpha of its
 * background (0 to 255) and a message to show instead of the weather, if any.
 */
public final class WidgetItem {

    private final String cityId;
    private final int style;
    private final int alpha;
    private final String message;

    public WidgetItem(String cityId, int style, int alpha, String message) {
        this.cityId = cityId;
        this.style = style;
        this.alpha = alpha;
        this.message = message;
    }

    public String getCityID() {
        return cityId;
    }

    public int getStyle() {
        return style;
    }

    public int getAlpha() {
        return alpha;
    }

    public String getMessage() {
        return message;
    }

    static WidgetItem fromJson(String json) throws JSONException {
        JSONObject item = new JSONObject(json);
        return new WidgetItem(item.optString("cityID", null), item.getInt("style"), item.optInt("alpha", 128),
                item.optString("message", null));
    }

    String toJson() {
        try {
            JSONObject item = new JSONObject().put("cityID", cityId).put("style", style).put("alpha", alpha);
            return (message == null ? item : item.put("message", message)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
