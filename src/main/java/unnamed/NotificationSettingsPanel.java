/*
 * Drives the notification section of a settings screen. populateOptions fills a
 * ScreenSettingsContext list with the choices for the tapped row and marks the stored one, using
 * the same item ids that onOptionSelected later receives. onOptionSelected stores the matching
 * setting, updates the row's value text and refreshes the notification. Ids from 20000 up pick or
 * clear the notification city; on Android 13 and later that goes through a POST_NOTIFICATIONS
 * request, and then updateLocationLabel shows or hides the dependent rows. Both entry points first
 * clear every highlight through hideAllValues.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.Data.CityItem;
import app.Data.MyManagerCitys;
import app.RootActivity;
import app.Screens.ScreenSettings;
import app.Screens.ScreenSettingsContext;
import app.WeatherApp;

import java.util.ArrayList;

public final class NotificationSettingsPanel {

    /**
     * Value and title views of the settings rows. updateLocationLabel reads the parent of most of
     * them, and onOptionSelected sets text on the one matching the chosen id, with no null checks.
     * All of them must be assigned before either method runs.
     */
    public TextView barColorView;
    public TextView eveningTimeView;
    public TextView extremeAtmosphereView;
    public TextView iconTitle;
    public TextView locationTitle;
    public TextView locationView;
    public TextView morningTimeView;
    public TextView notifyIconView;
    public TextView notifyStyleView;
    public TextView styleTitle;
    public TextView zeroAtmosphereView;

    /**
     * Applies one option id picked from a list built by populateOptions. Setting ids from 9001 to
     * 9702 store their value, update their row, refresh the notification and return. Unknown ids
     * continue to the city step, which acts only on ids from 20000 up to 20000 plus the city
     * count.
     */
    public final void onOptionSelected(int optionId, RootActivity activity) {
        this.hideAllValues();
        boolean use24Hour;
        // Time format 0 selects 24-hour labels: option 9632 then shows "19:00", otherwise "07:00
        // PM". Only the report-time cases use this flag.
        if (SettingsPrefs.getTimeFormat(activity) == 0) {
            use24Hour = true;
        } else {
            use24Hour = false;
        }

        // A break out of this block leads to the city step. Each case matched in the inner chain
        // instead ends at the refresh and return that follow the chain.
        settingOptions: {
            // Icon choices rebuild the notification on their own path, then fall through to the
            // city check, which cannot match ids below 20000.
            if (optionId != 9301) {
                if (optionId != 9302) {
                    // Atmosphere toggles store 0 for on and 1 for off, the same values
                    // populateOptions reads back to check the on or off item.
                    if (optionId == 9411) {
                        this.extremeAtmosphereView.setText(ResourceUtils.getStringId("settings_atmosphere_on"));
                        PrefsHelper.putInt(activity, "com.deluxeware.weathernow.datasettingsv6", "setting_key_notify_extremal2", 0);
                        SettingEventLogger.log(0, "setting_key_notify_extremal2");
                    } else if (optionId == 9412) {
                        this.extremeAtmosphereView.setText(ResourceUtils.getStringId("settings_atmosphere_off"));
                        PrefsHelper.putInt(activity, "com.deluxeware.weathernow.datasettingsv6", "setting_key_notify_extremal2", 1);
                        SettingEventLogger.log(1, "setting_key_notify_extremal2");
                    } else if (optionId == 9701) {
                        this.zeroAtmosphereView.setText(ResourceUtils.getStringId("settings_atmosphere_on"));
                        PrefsHelper.putInt(activity, "com.deluxeware.weathernow.datasettingsv6", "setting_key_notify_zero2", 0);
                        SettingEventLogger.log(0, "setting_key_notify_zero2");
                    } else if (optionId == 9702) {
                        this.zeroAtmosphereView.setText(ResourceUtils.getStringId("settings_atmosphere_off"));
                        PrefsHelper.putInt(activity, "com.deluxeware.weathernow.datasettingsv6", "setting_key_notify_zero2", 1);
                        SettingEventLogger.log(1, "setting_key_notify_zero2");
                    } else {
                        // Style and bar colour ids store their last digit minus one, so 9002
                        // stores 1 and 9103 stores 2. Each stored value is also passed to
                        // SettingEventLogger with its key.
                        switch (optionId) {
                            case 9001:
                                this.notifyStyleView.setText(ResourceUtils.getStringId("key_notify_style_0"));
                                PrefsHelper.putInt(activity, "com.deluxeware.weathernow.datasettingsv6", "setting_key_notify_style", 0);
                                SettingEventLogger.log(0, "setting_key_notify_style");
                                break;
                            case 9002:
                                this.notifyStyleView.setText(ResourceUtils.getStringId("key_notify_style_1"));
                                PrefsHelper.putInt(activity, "com.deluxeware.weathernow.datasettingsv6", "setting_key_notify_style", 1);
                                SettingEventLogger.log(1, "setting_key_notify_style");
                                break;
                            case 9003:
                                this.notifyStyleView.setText(ResourceUtils.getStringId("key_notify_style_2"));
                                PrefsHelper.putInt(activity, "com.deluxeware.weathernow.datasettingsv6", "setting_key_notify_style", 2);
                                SettingEventLogger.log(2, "setting_key_notify_style");
                                break;
                            case 9101:
                                this.barColorView.setText(ResourceUtils.getStringId("settings_bar_color_original"));
                                PrefsHelper.putInt(activity, "com.deluxeware.weathernow.datasettingsv6", "setting_key_notify_bg_color", 0);
                                SettingEventLogger.log(0, "setting_key_notify_bg_color");
                                break;
                            case 9102:
                                this.barColorView.setText(ResourceUtils.getStringId("settings_bar_color_black"));
                                PrefsHelper.putInt(activity, "com.deluxeware.weathernow.datasettingsv6", "setting_key_notify_bg_color", 1);
                                SettingEventLogger.log(1, "setting_key_notify_bg_color");
                                break;
                            case 9103:
                                this.barColorView.setText(ResourceUtils.getStringId("settings_bar_color_transparent"));
                                PrefsHelper.putInt(activity, "com.deluxeware.weathernow.datasettingsv6", "setting_key_notify_bg_color", 2);
                                SettingEventLogger.log(2, "setting_key_notify_bg_color");
                                break;
                            // Morning ids store a time index of id minus 9521: 9521 stores 0, the
                            // unselected entry, and 9524 stores 3 and shows 07:00. These cases
                            // write nothing through PrefsHelper; SettingsPrefs stores the index,
                            // and scheduleReport is then called with the report name.
                            case 9521:
                                this.morningTimeView.setText(activity.getResources().getString(ResourceUtils.getStringId("settings_bar_location_unselected")));
                                SettingsPrefs.setMorningReportTime(activity, 0);
                                SettingsPrefs.scheduleReport(activity, "morning_report1");
                                break;
                            case 9522:
                                this.morningTimeView.setText(use24Hour ? "05:00" : "05:00 AM");
                                SettingsPrefs.setMorningReportTime(activity, 1);
                                SettingsPrefs.scheduleReport(activity, "morning_report1");
                                break;
                            case 9523:
                                this.morningTimeView.setText(use24Hour ? "06:00" : "06:00 AM");
                                SettingsPrefs.setMorningReportTime(activity, 2);
                                SettingsPrefs.scheduleReport(activity, "morning_report1");
                                break;
                            case 9524:
                                this.morningTimeView.setText(use24Hour ? "07:00" : "07:00 AM");
                                SettingsPrefs.setMorningReportTime(activity, 3);
                                SettingsPrefs.scheduleReport(activity, "morning_report1");
                                break;
                            case 9525:
                                this.morningTimeView.setText(use24Hour ? "08:00" : "08:00 AM");
                                SettingsPrefs.setMorningReportTime(activity, 4);
                                SettingsPrefs.scheduleReport(activity, "morning_report1");
                                break;
                            case 9526:
                                this.morningTimeView.setText(use24Hour ? "09:00" : "09:00 AM");
                                SettingsPrefs.setMorningReportTime(activity, 5);
                                SettingsPrefs.scheduleReport(activity, "morning_report1");
                                break;
                            case 9527:
                                this.morningTimeView.setText(use24Hour ? "10:00" : "10:00 AM");
                                SettingsPrefs.setMorningReportTime(activity, 6);
                                SettingsPrefs.scheduleReport(activity, "morning_report1");
                                break;
                            // Evening ids use id minus 9631 the same way, from 0 for unselected to
                            // 6 for midnight.
                            case 9631:
                                this.eveningTimeView.setText(activity.getResources().getString(ResourceUtils.getStringId("settings_bar_location_unselected")));
                                SettingsPrefs.setEveningReportTime(activity, 0);
                                SettingsPrefs.scheduleReport(activity, "evening_report1");
                                break;
                            case 9632:
                                this.eveningTimeView.setText(use24Hour ? "19:00" : "07:00 PM");
                                SettingsPrefs.setEveningReportTime(activity, 1);
                                SettingsPrefs.scheduleReport(activity, "evening_report1");
                                break;
                            case 9633:
                                this.eveningTimeView.setText(use24Hour ? "20:00" : "08:00 PM");
                                SettingsPrefs.setEveningReportTime(activity, 2);
                                SettingsPrefs.scheduleReport(activity, "evening_report1");
                                break;
                            case 9634:
                                this.eveningTimeView.setText(use24Hour ? "21:00" : "09:00 PM");
                                SettingsPrefs.setEveningReportTime(activity, 3);
                                SettingsPrefs.scheduleReport(activity, "evening_report1");
                                break;
                            case 9635:
                                this.eveningTimeView.setText(use24Hour ? "22:00" : "10:00 PM");
                                SettingsPrefs.setEveningReportTime(activity, 4);
                                SettingsPrefs.scheduleReport(activity, "evening_report1");
                                break;
                            case 9636:
                                this.eveningTimeView.setText(use24Hour ? "23:00" : "11:00 PM");
                                SettingsPrefs.setEveningReportTime(activity, 5);
                                SettingsPrefs.scheduleReport(activity, "evening_report1");
                                break;
                            // The last evening choice wraps past midnight, shown as "00:00" or
                            // "12:00 AM".
                            case 9637:
                                this.eveningTimeView.setText(use24Hour ? "00:00" : "12:00 AM");
                                SettingsPrefs.setEveningReportTime(activity, 6);
                                SettingsPrefs.scheduleReport(activity, "evening_report1");
                                break;
                            // Any other id, including every city id, leaves the labeled block here
                            // without a refresh.
                            default:
                                break settingOptions;
                        }
                    }
                    // Every case matched in the chain above reaches this line. Returning here
                    // keeps setting ids out of the city step and its list lookup.
                    NotificationHelper.refresh(activity);
                    return;
                }
                // Id 9302 selects icon style 1, the digit form; 9301 below selects 0, the image
                // form.
                this.notifyIconView.setText(ResourceUtils.getStringId("key_notifyicon_style_digit"));
                PrefsHelper.putInt(activity, "com.deluxeware.weathernow.datasettingsv6", "setting_key_notify_icon", 1);
                SettingEventLogger.log(1, "setting_key_notify_icon");
                NotificationHelper.refresh(activity);
            } else {
                this.notifyIconView.setText(ResourceUtils.getStringId("key_notifyicon_style_image"));
                PrefsHelper.putInt(activity, "com.deluxeware.weathernow.datasettingsv6", "setting_key_notify_icon", 0);
                SettingEventLogger.log(0, "setting_key_notify_icon");
                NotificationHelper.refresh(activity);
            }
        }

        // Option 20000 clears the notification city; 20001 and up pick a city from the list.
        ArrayList cities = CityRepository.getAllCities(activity);
        // Accepts ids from 20000 to 20000 plus the city count: with 3 cities, 20000 to 20003 pass
        // and 20004 fails. A null list skips the whole step.
        if (cities != null && optionId >= 20000 && optionId < cities.size() + 20001) {
            if (optionId == 20000) {
                // Clearing the city also cancels the status notification before the stored city id is
                // set to null.
                NotificationHelper.reset(activity);
                ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NotificationHelper.STATUS_ID);
                SettingsPrefs.setNotificationCityId(activity, null);
            } else {
                // Id 20001 maps to list index 0, so the id encodes the city's list position, the
                // same way populateOptions assigned it.
                MyManagerCitys.AllCityItem city = (MyManagerCitys.AllCityItem) cities.get(optionId - 20001);
                String cityId = city.get_CityID();
                // A current-location entry is stored under the literal id "location" rather than
                // its own id. This is the same form populateOptions compares with the stored id.
                if (city.get_Location()) {
                    cityId = "location";
                }
                // Both branches call NotificationHelper.reset before the stored city changes.
                NotificationHelper.reset(activity);
                SettingsPrefs.setNotificationCityId(activity, cityId);
                PendingCityAction cityAction = new PendingCityAction(cityId, (byte) 10);
                PermissionCaller caller = new PermissionCaller((byte) 9);
                // Before Android 13 the city action runs at once. From Android 13, posting
                // notifications needs the POST_NOTIFICATIONS runtime permission, so the action is
                // handed to a PermissionRequest carrying that permission, and that request is
                // posted to the main looper's Handler instead of running inline.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    PermissionRequest.run(cityAction);
                } else {
                    String[] permissions = {"android.permission.POST_NOTIFICATIONS"};
                    PermissionRequest manager = PermissionRequest.instance;
                    new Handler(Looper.getMainLooper()).post(new PermissionRequest(caller, permissions, cityAction, 16248524));
                }
            }
            // Runs after both clearing and choosing. It reads the city id just stored, so it must
            // follow setNotificationCityId to show or hide the dependent rows to match.
            this.updateLocationLabel();
        }
    }

    /**
     * Clears the highlight on all eight value views. Both entry points call it first, so no
     * highlight from an earlier row remains.
     */
    public final void hideAllValues() {
        ScreenSettings.setHighlight(this.zeroAtmosphereView, false);
        ScreenSettings.setHighlight(this.extremeAtmosphereView, false);
        ScreenSettings.setHighlight(this.morningTimeView, false);
        ScreenSettings.setHighlight(this.eveningTimeView, false);
        ScreenSettings.setHighlight(this.locationView, false);
        ScreenSettings.setHighlight(this.notifyStyleView, false);
        ScreenSettings.setHighlight(this.barColorView, false);
        ScreenSettings.setHighlight(this.notifyIconView, false);
    }

    /**
     * Fills settingsContext with the choices for the row named by layerId and marks the stored
     * one. For the fixed rows it returns the stored preference value. For the city row it returns
     * the 1-based item index of the stored city: -1 if none matches, 0 when no city is stored. It
     * returns -1 when layerId matches no row or there are no cities.
     */
    public final int populateOptions(ScreenSettingsContext settingsContext, RootActivity activity, int layerId) {
        Resources resources = activity.getResources();
        boolean use24Hour;
        if (SettingsPrefs.getTimeFormat(activity) == 0) {
            use24Hour = true;
        } else {
            use24Hour = false;
        }

        this.hideAllValues();
        // Each row matches either its cached layer id field or the id looked up by its resource
        // name.
        if (layerId != ResourceUtils.cityLayerId && layerId != ResourceUtils.getId("item_layer_city")) {
            if (layerId == ResourceUtils.styleLayerId || layerId == ResourceUtils.getId("item_layer_style")) {
                // Item ids are the ones onOptionSelected handles, so a pick maps straight to its
                // case: 9001 to 9003 here.
                LayoutHelper.addOption(this.notifyStyleView, true, "key_notify_style_0", settingsContext, 9001);
                settingsContext.addItem(9002, ResourceUtils.getStringId("key_notify_style_1"));
                settingsContext.addItem(9003, ResourceUtils.getStringId("key_notify_style_2"));
                int style = SettingsPrefs.getNotifyStyle(activity);
                // The stored value is used as the item index, so it must stay in step with the
                // order the items were added: style 2 marks the third item, 9003. A stored value
                // outside 0 to 2 gets no label update but is still returned.
                ItemState option = ScreenSettingsContext.getItem(style);
                if (style == 0) {
                    LayoutHelper.setOptionState("key_notify_style_0", resources, option, true);
                }

                if (style == 1) {
                    LayoutHelper.setOptionState("key_notify_style_1", resources, option, true);
                }

                if (style == 2) {
                    LayoutHelper.setOptionState("key_notify_style_2", resources, option, true);
                }

                return style;
            }

            // Bar colour follows the same pattern, with ids 9101 to 9103 and stored values 0 to 2.
            if (layerId == ResourceUtils.colorLayerId || layerId == ResourceUtils.getId("item_layer_color")) {
                LayoutHelper.addOption(this.barColorView, true, "settings_bar_color_original", settingsContext, 9101);
                settingsContext.addItem(9102, ResourceUtils.getStringId("settings_bar_color_black"));
                settingsContext.addItem(9103, ResourceUtils.getStringId("settings_bar_color_transparent"));
                int color = SettingsPrefs.getBarColor(activity);
                ItemState option = ScreenSettingsContext.getItem(color);
                if (color == 0) {
                    LayoutHelper.setOptionState("settings_bar_color_original", resources, option, true);
                }

                if (color == 1) {
                    LayoutHelper.setOptionState("settings_bar_color_black", resources, option, true);
                }

                if (color == 2) {
                    LayoutHelper.setOptionState("settings_bar_color_transparent", resources, option, true);
                }

                return color;
            }

            // Icon style has only two items, 9301 and 9302, for stored values 0 and 1.
            if (layerId == ResourceUtils.iconLayerId || layerId == ResourceUtils.getId("item_layer_icon")) {
                LayoutHelper.addOption(this.notifyIconView, true, "key_notifyicon_style_image", settingsContext, 9301);
                settingsContext.addItem(9302, ResourceUtils.getStringId("key_notifyicon_style_digit"));
                int iconStyle = SettingsPrefs.getNotifyIconStyle(activity);
                ItemState option = ScreenSettingsContext.getItem(iconStyle);
                if (iconStyle == 0) {
                    LayoutHelper.setOptionState("key_notifyicon_style_image", resources, option, true);
                }

                if (iconStyle == 1) {
                    LayoutHelper.setOptionState("key_notifyicon_style_digit", resources, option, true);
                }

                return iconStyle;
            }

            // Both atmosphere rows offer on (stored 0) and off (stored 1). The zero row uses ids
            // 9701 and 9702, the extreme row 9411 and 9412.
            if (layerId == ResourceUtils.zeroLayerId || layerId == ResourceUtils.getId("item_layer_notification_zero")) {
                LayoutHelper.addOption(this.zeroAtmosphereView, true, "settings_atmosphere_on", settingsContext, 9701);
                settingsContext.addItem(9702, ResourceUtils.getStringId("settings_atmosphere_off"));
                int zeroSetting = SettingsPrefs.getNotifyZeroState(activity);
                ItemState option = ScreenSettingsContext.getItem(zeroSetting);
                if (zeroSetting == 0) {
                    LayoutHelper.setOptionState("settings_atmosphere_on", resources, option, true);
                }

                if (zeroSetting == 1) {
                    LayoutHelper.setOptionState("settings_atmosphere_off", resources, option, true);
                }

                return zeroSetting;
            }

            if (layerId == ResourceUtils.extremeLayerId || layerId == ResourceUtils.getId("item_layer_notification_extreme")) {
                LayoutHelper.addOption(this.extremeAtmosphereView, true, "settings_atmosphere_on", settingsContext, 9411);
                settingsContext.addItem(9412, ResourceUtils.getStringId("settings_atmosphere_off"));
                int extremeSetting = SettingsPrefs.getNotifyExtremeState(activity);
                ItemState option = ScreenSettingsContext.getItem(extremeSetting);
                if (extremeSetting == 0) {
                    LayoutHelper.setOptionState("settings_atmosphere_on", resources, option, true);
                }

                if (extremeSetting == 1) {
                    LayoutHelper.setOptionState("settings_atmosphere_off", resources, option, true);
                }

                return extremeSetting;
            }

            if (layerId == ResourceUtils.morningLayerId || layerId == ResourceUtils.getId("item_layer_notification_morning_time")) {
                // Time rows list seven items: index 0 is the unselected entry and 1 to 6 are the
                // hours, matching the indexes onOptionSelected stores. The hour labels follow the
                // 24-hour flag, so changing the time format changes the text but not the stored
                // index.
                ScreenSettings.setHighlight(this.morningTimeView, true);
                settingsContext.addIconItem(9521, activity.getResources().getString(ResourceUtils.getStringId("settings_bar_location_unselected")), null);
                settingsContext.addIconItem(9522, use24Hour ? "05:00" : "05:00 AM", null);
                settingsContext.addIconItem(9523, use24Hour ? "06:00" : "06:00 AM", null);
                settingsContext.addIconItem(9524, use24Hour ? "07:00" : "07:00 AM", null);
                settingsContext.addIconItem(9525, use24Hour ? "08:00" : "08:00 AM", null);
                settingsContext.addIconItem(9526, use24Hour ? "09:00" : "09:00 AM", null);
                settingsContext.addIconItem(9527, use24Hour ? "10:00" : "10:00 AM", null);
                int morningTime = SettingsPrefs.getMorningTime(activity);
                // Only index 0 is relabelled through setOptionState. An hour index is just
                // checked; for example, a stored 3 checks the 07:00 item.
                ItemState option = ScreenSettingsContext.getItem(morningTime);
                if (morningTime == 0) {
                    LayoutHelper.setOptionState("settings_bar_location_unselected", activity.getResources(), option, true);
                }

                if (morningTime == 1) {
                    option.setChecked(true);
                }

                if (morningTime == 2) {
                    option.setChecked(true);
                }

                if (morningTime == 3) {
                    option.setChecked(true);
                }

                if (morningTime == 4) {
                    option.setChecked(true);
                }

                if (morningTime == 5) {
                    option.setChecked(true);
                }

                if (morningTime == 6) {
                    option.setChecked(true);
                }

                return morningTime;
            }

            // Evening mirrors morning, with ids 9631 to 9637 and hours from 19:00 to midnight.
            if (layerId == ResourceUtils.eveningLayerId || layerId == ResourceUtils.getId("item_layer_notification_evening_time")) {
                ScreenSettings.setHighlight(this.eveningTimeView, true);
                settingsContext.addIconItem(9631, activity.getResources().getString(ResourceUtils.getStringId("settings_bar_location_unselected")), null);
                settingsContext.addIconItem(9632, use24Hour ? "19:00" : "07:00 PM", null);
                settingsContext.addIconItem(9633, use24Hour ? "20:00" : "08:00 PM", null);
                settingsContext.addIconItem(9634, use24Hour ? "21:00" : "09:00 PM", null);
                settingsContext.addIconItem(9635, use24Hour ? "22:00" : "10:00 PM", null);
                settingsContext.addIconItem(9636, use24Hour ? "23:00" : "11:00 PM", null);
                settingsContext.addIconItem(9637, use24Hour ? "00:00" : "12:00 AM", null);
                int eveningTime = SettingsPrefs.getEveningTime(activity);
                ItemState option = ScreenSettingsContext.getItem(eveningTime);
                if (eveningTime == 0) {
                    LayoutHelper.setOptionState("settings_bar_location_unselected", activity.getResources(), option, true);
                }

                if (eveningTime == 1) {
                    option.setChecked(true);
                }

                if (eveningTime == 2) {
                    option.setChecked(true);
                }

                if (eveningTime == 3) {
                    option.setChecked(true);
                }

                if (eveningTime == 4) {
                    option.setChecked(true);
                }

                if (eveningTime == 5) {
                    option.setChecked(true);
                }

                if (eveningTime == 6) {
                    option.setChecked(true);
                }

                return eveningTime;
            }
        } else {
            // City row: item 20000, the unselected entry, is added first, so it sits at index 0.
            // When the city list is null or empty, only that entry is added and -1 is returned.
            ScreenSettings.setHighlight(this.locationView, true);
            settingsContext.addIconItem(20000, resources.getString(ResourceUtils.getStringId("settings_bar_location_unselected")), null);
            ArrayList cities = CityRepository.getAllCities(activity);
            if (cities != null && cities.size() != 0) {
                Typeface iconFont = TypefaceProvider.getTypeface(activity);
                String selectedCityId = SettingsPrefs.getNotificationCityId(activity);
                int cityCount = cities.size();
                int optionIndex = 0;
                for (int position = 0; position < cityCount; position++) {
                    MyManagerCitys.AllCityItem city = (MyManagerCitys.AllCityItem) cities.get(position);
                    String cityId = city.get_CityID();
                    if (city.get_Location()) {
                        cityId = "location";
                    }

                    // Cities with no matching CityItem get no option, so optionIndex advances only
                    // for cities that were found. An option's id names the city's place in the list.
                    CityItem cityItem = CityRepository.findCity(activity, cityId);
                    if (cityItem != null) {
                        String name = cityItem.get_Name(activity);
                        // Ids use the list position, while item indexes count only found cities.
                        // With cities A, B and C where B is unknown, A is item 20001 at index 1
                        // and C is 20003 at index 2.
                        settingsContext.addIconItem(position + 20001, name, null);
                        optionIndex++;
                        ItemState option = ScreenSettingsContext.getItem(optionIndex);
                        if (CityRepository.isLocation(cityItem)) {
                            // Location entries start with a glyph drawn in the icon typeface.
                            SpannableStringBuilder text = new SpannableStringBuilder(StringHelper.concat("A", name));
                            text.setSpan(new CustomTypefaceSpan(iconFont), 0, 1, 34);
                            option.label = new SpannableStringBuilder(text);
                            option.labelView.setText(option.label);
                        } else {
                            option.label = new SpannableStringBuilder(name);
                            option.labelView.setText(option.label);
                        }
                    }
                }

                // The second pass applies the same skip rule, so itemIndex visits the same items
                // optionIndex did. It recolours each label: the stored city in #009cff, the others
                // in white.
                if (selectedCityId != null) {
                    int selectedIndex = -1;
                    int listSize = cities.size();
                    int itemIndex = 0;
                    for (int position = 0; position < listSize; position++) {
                        MyManagerCitys.AllCityItem city = (MyManagerCitys.AllCityItem) cities.get(position);
                        String cityId = city.get_CityID();
                        if (city.get_Location()) {
                            cityId = "location";
                        }
                        // Only cities that got an option in the first pass have a label here.
                        if (CityRepository.findCity(activity, cityId) == null) {
                            continue;
                        }

                        itemIndex++;
                        ItemState option = ScreenSettingsContext.getItem(itemIndex);
                        // Label text is HTML-escaped before it is wrapped in a font tag, so a name
                        // containing < or & stays literal text.
                        String label = TextUtils.htmlEncode(option.label.toString());
                        SpannableStringBuilder text;
                        // Ids compare without regard to case; if several entries match, the last
                        // one's index is returned.
                        if (cityId.equalsIgnoreCase(selectedCityId)) {
                            text = new SpannableStringBuilder(Html.fromHtml("<font color='#009cff'>" + label + "</font>"));
                            selectedIndex = itemIndex;
                        } else {
                            text = new SpannableStringBuilder(Html.fromHtml("<font color='#ffffff'>" + label + "</font>"));
                        }

                        // Html.fromHtml builds new text from the plain string, which has lost the
                        // first pass's typeface span. Location entries therefore get the glyph
                        // span on their first character again.
                        if (city.get_Location()) {
                            text.setSpan(new CustomTypefaceSpan(iconFont), 0, 1, 34);
                        } else {
                            text.setSpan(new CustomTypefaceSpan(iconFont), 0, 0, 34);
                        }

                        option.label = new SpannableStringBuilder(text);
                        option.labelView.setText(option.label);
                    }

                    // No item is checked on this path; the stored city shows only through its
                    // colour and the returned index.
                    return selectedIndex;
                }

                // With no stored city, the unselected entry at index 0 is checked and 0 is
                // returned.
                ItemState firstOption = ScreenSettingsContext.getItem(0);
                firstOption.label.toString();
                firstOption.setChecked(true);
                return 0;
            }
        }

        return -1;
    }

    /**
     * Syncs the section with the stored notification city. The location, icon, atmosphere and
     * report rows are shown when a city id is stored and set to GONE otherwise. locationView then
     * gets the city's name, with the glyph prefix for a location entry, or the unselected text.
     */
    public final void updateLocationLabel() {
        Context context = WeatherApp.activity();
        Resources resources = context.getResources();
        String cityId = SettingsPrefs.getNotificationCityId(context);
        CityItem city = CityRepository.findCity(context, cityId);
        // Each row is the parent of its title or value view; these casts throw ClassCastException
        // if a parent is not a RelativeLayout.
        RelativeLayout styleRow = (RelativeLayout) this.styleTitle.getParent();
        View locationRow = (RelativeLayout) this.locationTitle.getParent();
        View iconTitleRow = (RelativeLayout) this.iconTitle.getParent();
        View iconRow = (RelativeLayout) this.notifyIconView.getParent();
        View zeroRow = (RelativeLayout) this.zeroAtmosphereView.getParent();
        View extremeRow = (RelativeLayout) this.extremeAtmosphereView.getParent();
        View morningRow = (RelativeLayout) this.morningTimeView.getParent();
        View eveningRow = (RelativeLayout) this.eveningTimeView.getParent();
        if (cityId != null) {
            locationRow.setVisibility(View.VISIBLE);
            iconTitleRow.setVisibility(View.VISIBLE);
            iconRow.setVisibility(View.VISIBLE);
            zeroRow.setVisibility(View.VISIBLE);
            extremeRow.setVisibility(View.VISIBLE);
            morningRow.setVisibility(View.VISIBLE);
            eveningRow.setVisibility(View.VISIBLE);
        } else {
            locationRow.setVisibility(View.GONE);
            iconTitleRow.setVisibility(View.GONE);
            iconRow.setVisibility(View.GONE);
            zeroRow.setVisibility(View.GONE);
            extremeRow.setVisibility(View.GONE);
            morningRow.setVisibility(View.GONE);
            eveningRow.setVisibility(View.GONE);
        }

        // Covers both a missing id and an id that finds no city. Visibility follows the id alone,
        // so an id with no city leaves the rows shown with the unselected label.
        if (city == null) {
            this.locationView.setText(resources.getString(ResourceUtils.getStringId("settings_bar_location_unselected")));
            this.locationView.requestLayout();
            return;
        }

        String name = city.get_Name(context);
        // Location entries get the same glyph prefix and typeface span as in the city list.
        if (CityRepository.isLocation(city)) {
            SpannableStringBuilder text = new SpannableStringBuilder(StringHelper.concat("A", name));
            text.setSpan(new CustomTypefaceSpan(TypefaceProvider.getTypeface(context)), 0, 1, 34);
            this.locationView.setText(text);
            return;
        }

        this.locationView.setText(name);
        this.locationView.requestLayout();
    }
}
