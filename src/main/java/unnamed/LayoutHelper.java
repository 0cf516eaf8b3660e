package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.Screens.ScreenSettings;
import app.Screens.ScreenSettingsContext;

/** The settings rows' recipe: their texts, and the first option of a row's popup. */
public final class LayoutHelper {

    private LayoutHelper() {
    }

    /** Fits the row's texts to the screen's scale and gives the text view named idName. */
    public static View findTextView(RelativeLayout row, float scale, String idName) {
        ScreenSettings.applyItemStyle(row, scale);
        return row.findViewById(ResourceUtils.getId(idName));
    }

    /** Sets the title of titleKey, colons stripped, on target and gives the id of the view idName. */
    public static int getItemId(Context context, String titleKey, Resources resources, TextView target, String idName) {
        target.setText(ScreenSettings.stripColons(resources.getString(ResourceUtils.getStringResId(context, titleKey))));
        return ResourceUtils.getId(idName);
    }

    /** Marks the row of valueView while its popup is open and adds the popup's first option. */
    public static void addOption(TextView valueView, boolean highlight, String labelKey, ScreenSettingsContext popup, int id) {
        ScreenSettings.setHighlight(valueView, highlight);
        popup.addItem(id, ResourceUtils.getStringId(labelKey));
    }

    /** Checks or unchecks an option of the popup. */
    public static void setOptionState(String labelKey, Resources resources, ItemState item, boolean checked) {
        resources.getString(ResourceUtils.getStringId(labelKey));
        item.setChecked(checked);
    }
}
