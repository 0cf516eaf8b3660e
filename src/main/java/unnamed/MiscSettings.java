/*
 * Builds the settings screen's misc section by finding each row in the given layout and showing
 * its title and current value. It keeps each row's value view for highlight resets. The value
 * shown is a string key picked from the stored setting, usually On or Off for mode 1 or true. The
 * static onOptionSelected turns a popup option id into a stored setting by offering it to
 * SettingsPrefs.store for each setting in turn; the wallpaper's two ids are the exception.
 */
package unnamed;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.RootActivity;
import app.Version;
import app.Screens.ScreenSettings;

/**
 * The misc section of the settings screen, built as the other sections are: a header, then each
 * row with its title and its stored value, registered for its popup (the weather source's row only in
 * the paid version). Also the storing of a choice.
 */
public final class MiscSettings {

    /** Set to 1 by the live wallpaper's service while it runs. */
    public static final String WALLPAPER_ACTIVE = "setting_key_wallpaper_active";
    /**
     * String resource names that most rows show for an enabled or disabled setting.
     */
    private static final String ON = "settings_atmosphere_on";
    private static final String OFF = "settings_atmosphere_off";
    /**
     * Labels indexed by the stored rate mode: index 4 shows "settings_rate_6" and index 5
     * "settings_rate_5".
     */
    private static final String[] RATES = {"settings_rate_1", "settings_rate_2", "settings_rate_3", "settings_rate_4",
            "settings_rate_6", "settings_rate_5"};

    private final ScreenSettings screen;
    private final RootActivity activity;
    private final LinearLayout layout;
    /**
     * Screen scale from ViewUtils, passed to every font and text-view lookup.
     */
    private final float scale;

    /**
     * Value views of the rows; the EU row's view is not kept.
     */
    public TextView updateItem, serviceItem, mapProviderItem, providerItem, timeCorrectItem, timeCurrentItem,
            tempProviderItem, crimeaItem, soundItem, wallpaperItem, trackingItem, shareItem, alertsItem, mobileItem, rateItem;
    /**
     * Resource ids of rows, resolved by the same names row() looked them up with; none is kept for
     * the update, EU or service rows.
     */
    public int mapProviderId, providerId, timeCorrectId, timeCurrentId, tempProviderId, crimeaId, soundId, wallpaperId,
            trackingId, shareId, alertsId, mobileId, rateId;

    public MiscSettings(ScreenSettings screen, RootActivity activity, LinearLayout layout) {
        this.screen = screen;
        this.activity = activity;
        this.layout = layout;
        this.scale = ViewUtils.getScale(activity);
        // Transparent, so whatever lies behind the section shows through.
        layout.setBackgroundColor(Color.TRANSPARENT);
        TextView header = (TextView) LayoutHelper.findTextView(
                (RelativeLayout) layout.findViewById(ResourceUtils.getId("header_layout")), scale, "item_text");
        ScreenSettings.applyFont(header, screen.typeface, scale);
        header.setText(ScreenSettings.stripColons(activity.getString(ResourceUtils.getStringId("settings_misc"))).toUpperCase());

        // Each call finds the row, sets its value text from the key given and returns the value
        // view.
        updateItem = row("item_layer_update", "settings_update", SettingsPrefs.isAutoUpdate(activity) ? ON : OFF);
        row("item_layer_eu", "settings_eu", "open");
        mapProviderItem = row("item_map_provider", "settings_map_provider", "settings_map_provider_windy");
        serviceItem = row("item_layer_service", "settings_service", SettingsPrefs.isServiceEnabled(activity) ? ON : OFF);
        // Mode 1 shows one provider label; any other stored mode shows the custom one.
        providerItem = row("item_layer_provider", "settings_provider",
                SettingsPrefs.getProviderMode(activity) == 1 ? "weather_bit" : "weather_custom");
        timeCurrentItem = row("item_layer_time_current", "settings_time_current",
                SettingsPrefs.getTimeCurrentMode(activity) == 1 ? "settings_current_time_gmt" : "settings_current_time_device");
        timeCorrectItem = row("item_layer_timecorrect", "settings_timecorrect", SettingsPrefs.getTimeCorrectMode(activity) == 1 ? ON : OFF);
        tempProviderItem = row("item_layer_temperature_provider", "settings_temperature_provider",
                SettingsPrefs.getTempProviderMode(activity) == 1 ? "settings_temperature_data_48" : "settings_temperature_data_station");
        mobileItem = row("item_layer_mobile", "settings_mobile",
                SettingsPrefs.getMobileMode(activity) == 1 ? "settings_mobile_cell" : "settings_mobile_wifi");
        // Modes above 5 are clamped to the last label: mode 9 shows "settings_rate_5".
        rateItem = row("item_layer_rate", "settings_rate", RATES[Math.min(SettingsPrefs.getRateMode(activity), RATES.length - 1)]);
        alertsItem = row("item_layer_alerts", "settings_alerts", SettingsPrefs.isAlertsEnabled(activity) ? ON : OFF);
        shareItem = row("item_layer_share", "settings_share", SettingsPrefs.isShareEnabled(activity) ? "setting_share_on" : "setting_share_off");
        // Reads the flag the wallpaper service stores, not the system's wallpaper.
        wallpaperItem = row("item_layer_wallpaper", "settings_wallpaper", isWallpaperSet(activity) ? ON : OFF);
        crimeaItem = row("item_layer_crimea", "settings_crimea",
                SettingsPrefs.getCrimeaMode() == 1 ? "settings_crimea_ukraine" : "settings_crimea_russia");
        soundItem = row("item_layer_sound", "settings_sound", SettingsPrefs.isSoundEnabled(activity) ? ON : OFF);
        trackingItem = row("item_layer_tracking", "settings_tracking", SettingsPrefs.getTrackingMode(activity) == 1 ? ON : OFF);

        // Looked up after every row is built, under the same names used by the row calls above.
        mapProviderId = ResourceUtils.getId("item_map_provider");
        providerId = ResourceUtils.getId("item_layer_provider");
        timeCorrectId = ResourceUtils.getId("item_layer_timecorrect");
        timeCurrentId = ResourceUtils.getId("item_layer_time_current");
        tempProviderId = ResourceUtils.getId("item_layer_temperature_provider");
        crimeaId = ResourceUtils.getId("item_layer_crimea");
        soundId = ResourceUtils.getId("item_layer_sound");
        wallpaperId = ResourceUtils.getId("item_layer_wallpaper");
        trackingId = ResourceUtils.getId("item_layer_tracking");
        shareId = ResourceUtils.getId("item_layer_share");
        alertsId = ResourceUtils.getId("item_layer_alerts");
        mobileId = ResourceUtils.getId("item_layer_mobile");
        rateId = ResourceUtils.getId("item_layer_rate");
    }

    /** Builds one row: its title, its value and its listeners; gives the value view. */
    private TextView row(String idName, String titleKey, String valueKey) {
        Resources resources = activity.getResources();
        // The row is found by resource name within this section's layout.
        RelativeLayout row = (RelativeLayout) layout.findViewById(ResourceUtils.getId(idName));
        TextView up = (TextView) LayoutHelper.findTextView(row, scale, "item_up");
        ScreenSettings.applyFont(up, screen.typeface, scale);
        // The value view's id comes from LayoutHelper, given the title key and the title view.
        TextView down = row.findViewById(LayoutHelper.getItemId(activity, titleKey, resources, up, "item_down"));
        ScreenSettings.applyFont(down, screen.typeface, scale);
        // The value text is the resource for valueKey with its colons removed.
        down.setText(ScreenSettings.stripColons(resources.getString(ResourceUtils.getStringId(valueKey))));
        if (row.getId() == ResourceUtils.getId("item_layer_provider")) {
            // The weather source is the paid version's choice: unpaid, the row shows the premium
            // badge and a tap offers the purchase.
            Version.setupPremiumBadge(activity, row);
        } else {
            // Every other row gets a context menu and the screen's shared listeners.
            activity.registerForContextMenu(row);
            ScreenSettings.setListeners(row);
        }
        // The value view is returned so the caller can keep it for later highlight resets.
        return down;
    }

    /** Takes the highlight off every value row. */
    public void refresh() {
        // Lists the same fifteen value views the constructor keeps.
        for (TextView view : new TextView[] {updateItem, serviceItem, mapProviderItem, providerItem, timeCorrectItem,
                timeCurrentItem, tempProviderItem, crimeaItem, soundItem, wallpaperItem, trackingItem, shareItem, alertsItem,
                mobileItem, rateItem}) {
            ScreenSettings.setHighlight(view, false);
        }
    }

    /** True while the app's own live wallpaper runs, as its service records it. */
    public static boolean isWallpaperSet(Context context) {
        // Any stored value other than 1 counts as not set.
        return SettingsPrefs.get(context, WALLPAPER_ACTIVE) == 1;
    }

    /**
     * Stores a misc option chosen in the popup; false for an option id of another section. The
     * wallpaper's Off (530) and On (531) store nothing: a choice other than the row's state opens
     * the system's live-wallpaper chooser, where the user sets or changes the wallpaper.
     */
    public static boolean onOptionSelected(int optionId, Context context) {
        if (optionId == 530 || optionId == 531) {
            // If the wallpaper already runs and On (531) is picked, nothing opens; picking Off
            // (530) differs from that state, so the chooser opens.
            if ((optionId == 531) != isWallpaperSet(context)) {
                context.startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
            }
            // True either way, so no store call below sees these ids.
            return true;
        }
        // The chain stops at the first store that accepts the id, and an id no store accepts
        // yields false. RATE lists six ids, as RATES has six labels.
        return SettingsPrefs.store(context, optionId, SettingsPrefs.CRIMEA, 500, 501)
                || SettingsPrefs.store(context, optionId, SettingsPrefs.SOUND, 510, 511)
                || SettingsPrefs.store(context, optionId, SettingsPrefs.TRACKING, 520, 521)
                || SettingsPrefs.store(context, optionId, SettingsPrefs.SHARE, 540, 541)
                || SettingsPrefs.store(context, optionId, SettingsPrefs.ALERTS, 550, 551)
                || SettingsPrefs.store(context, optionId, SettingsPrefs.MOBILE, 560, 561)
                || SettingsPrefs.store(context, optionId, SettingsPrefs.RATE, 570, 571, 572, 573, 574, 575)
                || SettingsPrefs.store(context, optionId, SettingsPrefs.TEMPERATURE_PROVIDER, 580, 581)
                || SettingsPrefs.store(context, optionId, SettingsPrefs.TIME_CORRECT, 800, 801)
                || SettingsPrefs.store(context, optionId, SettingsPrefs.TIME_CURRENT, 810, 811)
                || SettingsPrefs.store(context, optionId, SettingsPrefs.SOURCE, 820, 821)
                || SettingsPrefs.store(context, optionId, SettingsPrefs.SERVICE, 830, 831)
                || SettingsPrefs.store(context, optionId, SettingsPrefs.AUTO_UPDATE, 850, 851);
    }
}
