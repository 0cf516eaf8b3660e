/*
 * Builds and drives the settings screen. initSettings fills five sections from the inflated layout
 * (units, status bar, graphics, info and forecast) and hands a sixth to MiscSettings. For each row
 * it shows the stored preference as text and keeps the value view in a section holder. Tapping a
 * row reaches onItemClick through the shared click listener. onItemClick fills the shared
 * ScreenSettingsContext item list with that row's options and checks the one matching the stored
 * preference. Static helpers find the live screen, resolve language-specific string ids, and style
 * or highlight rows. initSettings must run before refreshAll or onItemClick, because both read the
 * holder fields it sets.
 */
package app.Screens;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.provider.MediaStore;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.RootActivity;
import app.WeatherApp;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.AlertHolder;
import unnamed.ForecastSettings;
import unnamed.GraphicsSettings;
import unnamed.Globals;
import unnamed.ItemClickListener;
import unnamed.ItemState;
import unnamed.LayoutHelper;
import unnamed.LongClickHandler;
import unnamed.MiscSettings;
import unnamed.MiscUtils;
import unnamed.NotificationSettingsPanel;
import unnamed.PrefsHelper;
import unnamed.ResourceUtils;
import unnamed.ScrollHolder;
import unnamed.SettingsPrefs;
import unnamed.TypefaceProvider;
import unnamed.UnitSettings;
import unnamed.ViewUtils;

/**
 * Found at runtime by the id screen_settings inside fragment_all_bg. get() returns the first
 * match, so only one live instance is ever addressed through the static helpers.
 */
public class ScreenSettings extends ScreenBase {

    /**
     * One listener instance serves taps on every row wired through setListeners, so the row is
     * identified from the clicked view rather than from the listener.
     */
    public static final ItemClickListener clickListener;

    /**
     * Set once in initSettings from PrefsHelper slot 0 and applied to every label. It is null
     * until then.
     */
    public Typeface typeface = null;
    /**
     * Each holder is assigned only at the end of its own section in initSettings. refreshAll and
     * onItemClick dereference these fields without checks, so a call before initSettings throws
     * NullPointerException.
     */
    public UnitSettings unitsSettings = null;
    public NotificationSettingsPanel barSettings = null;
    public GraphicsSettings graphicsSettings = null;
    public MiscSettings miscSettings = null;
    public ForecastSettings forecastSettings = null;

    static {
        Color.parseColor("#0955B3");
        // Created when the class loads, so it exists before any instance calls setListeners.
        clickListener = new ItemClickListener((byte) 19);
        new ArrayList(10);
        new ArrayList(10);
    }

    /**
     * Layout-inflation constructor. It only forwards to ScreenBase and builds no rows;
     * initSettings does all the setup.
     */
    public ScreenSettings(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Finds the live screen by walking from the activity to fragment_all_bg to screen_settings. It
     * returns null when there is no activity or when either view is absent. It also returns null
     * when any step throws, including OutOfMemoryError or a ClassCastException from a view of
     * another type. Callers must null-check the result.
     */
    public static ScreenSettings get() {
        ScreenSettings screen = null;
        Object rootLayout;
        Activity activity;
        try {
            activity = WeatherApp.activity();
            if (activity == null) {
                return null;
            }
            // The root is looked up through the activity, so the screen is searched only within
            // the current activity's content.
            rootLayout = (RelativeLayout) activity.findViewById(ResourceUtils.getId("fragment_all_bg"));
            if (rootLayout == null) {
                return null;
            }
            // Searched under the root layout rather than the whole activity. A screen_settings
            // view outside fragment_all_bg is therefore never found.
            screen = (ScreenSettings) ((RelativeLayout) rootLayout).findViewById(ResourceUtils.getId("screen_settings"));
            if (screen != null) {
                return screen;
            }
        } catch (Exception | OutOfMemoryError ignored) {
        }
        return null;
    }

    // Looks up a language-specific variant of the string, falling back to the base name.
    public static int resolveLocalizedId(String name) {
        // Only ru, pl, tr, sl and en get a suffixed lookup, and a getStringId result of 0 counts
        // as not found. Example: with language pl and key settings_wind_ms, it tries
        // settings_wind_ms_pl and, if that is 0, returns the id of settings_wind_ms. A language
        // such as de skips every branch and goes straight to the base name.
        try {
            // getLanguage gives the bare language code, such as ru for a ru_RU locale.
            // equalsIgnoreCase also accepts other casings.
            String language = Locale.getDefault().getLanguage();
            if (language.equalsIgnoreCase("ru")) {
                int i = ResourceUtils.getStringId(name.concat("_ru"));
                if (i != 0) {
                    return i;
                }
            }

            if (language.equalsIgnoreCase("pl")) {
                int i = ResourceUtils.getStringId(name.concat("_pl"));
                if (i != 0) {
                    return i;
                }
            }

            if (language.equalsIgnoreCase("tr")) {
                int i = ResourceUtils.getStringId(name.concat("_tr"));
                if (i != 0) {
                    return i;
                }
            }

            if (language.equalsIgnoreCase("sl")) {
                int i = ResourceUtils.getStringId(name.concat("_sl"));
                if (i != 0) {
                    return i;
                }
            }

            // An en locale first tries the _en variant, so English text can differ from the base
            // string when both exist.
            if (language.equalsIgnoreCase("en")) {
                int i = ResourceUtils.getStringId(name.concat("_en"));
                if (i != 0) {
                    return i;
                }
            }
            // Reached for every unlisted language, and for a listed one whose suffixed id is 0.
            return ResourceUtils.getStringId(name);
        } catch (Exception e) {
            // Any exception during the locale lookup falls back to the unsuffixed name.
            return ResourceUtils.getStringId(name);
        }
    }

    // Like resolveLocalizedId, but falls back to the English variant.
    public static int resolveEnglishId(String name) {
        // The same four suffixed checks as resolveLocalizedId run first. Every other language, en
        // included, then gets the _en variant instead of the base name. Example: with language de
        // and key settings_pressure_mb, it returns the id of settings_pressure_mb_en. That last
        // result is not checked against 0, so whatever getStringId returns for the _en name is
        // passed on.
        try {
            String language = Locale.getDefault().getLanguage();
            if (language.equalsIgnoreCase("ru")) {
                int i = ResourceUtils.getStringId(name.concat("_ru"));
                if (i != 0) {
                    return i;
                }
            }

            if (language.equalsIgnoreCase("pl")) {
                int i = ResourceUtils.getStringId(name.concat("_pl"));
                if (i != 0) {
                    return i;
                }
            }

            if (language.equalsIgnoreCase("tr")) {
                int i = ResourceUtils.getStringId(name.concat("_tr"));
                if (i != 0) {
                    return i;
                }
            }

            if (language.equalsIgnoreCase("sl")) {
                int i = ResourceUtils.getStringId(name.concat("_sl"));
                if (i != 0) {
                    return i;
                }
            }
            name = name.concat("_en");
            return ResourceUtils.getStringId(name);
        } catch (Exception e) {
            return ResourceUtils.getStringId(name);
        }
    }

    /**
     * Removes every colon anywhere in the text, not only a trailing one; for example, Units:
     * becomes Units. It is applied to resource strings before they become headers or value text. A
     * null argument throws.
     */
    public static String stripColons(String text) {
        return text.replace(":", "");
    }

    /**
     * Asks ScreenBase to rebuild the live settings screen, and does nothing when get() finds none.
     * The flag is forwarded unchanged as the last argument of refreshScreen.
     */
    public static void refreshSettings(boolean displayAnim) {
        ScreenSettings screen = get();
        if (screen == null) {
            return;
        }
        // Called before refreshScreen, so the change mark on screen_settings is already set when
        // the refresh runs.
        ResourceUtils.getLayout("screen_settings");
        ScreenBase.open(1, null, screen, false, displayAnim);
    }

    /**
     * Sets the typeface and scale factor on one TextView through ViewUtils.setFont. Every label in
     * initSettings goes through here with the typeface field and its section's scale.
     */
    public static void applyFont(TextView view, Typeface font, float scale) {
        ViewUtils.setFont(view, font, scale);
    }

    /**
     * Colors a row's bg FrameLayout: #009cff when the flag is true, and the translucent black
     * #26000000 when it is false. The bg view is searched first inside the given view and then
     * inside its parent, which covers being passed a row's value TextView. Any failure, such as a
     * parent that is not a RelativeLayout, is swallowed and leaves the color unchanged.
     */
    public static void setHighlight(View view, boolean highlighted) {
        FrameLayout bgLayout;
        try {
            bgLayout = (FrameLayout) view.findViewById(ResourceUtils.getId("bg"));
            if (bgLayout == null) {
                RelativeLayout parentLayout = (RelativeLayout) view.getParent();
                // A detached view has no parent, so nothing is colored.
                if (parentLayout == null) return;
                bgLayout = (FrameLayout) parentLayout.findViewById(ResourceUtils.getId("bg"));
            }

            // If neither lookup finds bg, the method ends without effect.
            if (bgLayout != null) {
                if (highlighted) {
                    bgLayout.setBackgroundColor(Color.parseColor("#009cff"));
                } else {
                    bgLayout.setBackgroundColor(Color.parseColor("#26000000"));
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Scales the texts of one info row by the factor. A row with header_layer or header_layout is
     * treated as a header: item_text_0 gets text and offset scaling, item_text gets item scaling,
     * and the method returns. Otherwise an item_layer row scales up and down the same way, plus
     * item_up and item_down. A null row, or one with neither layer, only runs ViewUtils.prepare.
     */
    public static void applyItemStyle(RelativeLayout row, float scale) {
        // prepare runs before the null check, so it is called even for a null row.
        ViewUtils.refresh();
        if (row != null) {
            RelativeLayout headerLayer = (RelativeLayout) row.findViewById(ResourceUtils.getId("header_layer"));
            // header_layout is the fallback when no header_layer exists.
            if (headerLayer == null) {
                headerLayer = (RelativeLayout) row.findViewById(ResourceUtils.getId("header_layout"));
            }
            if (headerLayer != null) {
                ViewUtils.applyScale(headerLayer, scale);
                TextView headerText = (TextView) row.findViewById(ResourceUtils.getId("item_text_0"));
                ViewUtils.scaleText(headerText, scale);
                ViewUtils.scaleTextOffset(headerText, scale);
                ViewUtils.scaleItemText((TextView) row.findViewById(ResourceUtils.getId("item_text")), scale);
                // Returning here keeps a header row from also being treated as an item row.
                return;
            }
            // Item rows carry two text pairs, up/down and item_up/item_down, and every one found
            // is scaled.
            RelativeLayout itemLayer = (RelativeLayout) row.findViewById(ResourceUtils.getId("item_layer"));
            if (itemLayer != null) {
                ViewUtils.applyScale(itemLayer, scale);
                TextView upText = (TextView) row.findViewById(ResourceUtils.getId("up"));
                ViewUtils.scaleText(upText, scale);
                ViewUtils.scaleTextOffset(upText, scale);
                TextView downText = (TextView) row.findViewById(ResourceUtils.getId("down"));
                ViewUtils.scaleText(downText, scale);
                ViewUtils.scaleTextOffset(downText, scale);
                ViewUtils.scaleItemText((TextView) row.findViewById(ResourceUtils.getId("item_up")), scale);
                ViewUtils.scaleItemText((TextView) row.findViewById(ResourceUtils.getId("item_down")), scale);
            }
        }
    }

    /**
     * Sets a menu title in color #009cff by wrapping the text in a font tag and parsing it with
     * Html.fromHtml. The text is parsed as HTML together with the tag. The result is wrapped in a
     * SpannableStringBuilder before it is set.
     */
    public static void setColoredTitle(MenuItem item, String title) {
        item.setTitle(new SpannableStringBuilder(Html.fromHtml("<font color='#009cff'>" + title + "</font>")));
    }

    /**
     * Wires a row for both gestures: a new LongClickHandler built with byte 1 for long presses,
     * and the shared static clickListener for taps. initSettings also registers the same rows for
     * a context menu.
     */
    public static void setListeners(RelativeLayout row) {
        row.setOnLongClickListener(new LongClickHandler((byte) 1));
        row.setOnClickListener(clickListener);
    }

    /**
     * Builds every section in a fixed order: units, status bar, graphics, info, misc, forecast.
     * Each option row follows one recipe: find the row layer, style its item_up title, get the
     * value view's id from LayoutHelper.getItemId, style the value view, register the row for a
     * context menu, attach listeners, store the value view in the holder, and write the stored
     * preference's text. A stored value with no matching branch leaves the value text as the
     * layout had it. The method returns at once when there is no activity.
     */
    @Override
    public final void initScreen() {
        RootActivity activity = WeatherApp.activity();
        if (activity == null) {
            return;
        }

        ImageView bgImage = (ImageView) this.findViewById(ResourceUtils.getIdentifier(activity, "image_new_bg"));
        // get() finds the screen through the activity, so the padding goes on whichever
        // screen_settings view is attached, not necessarily this object. When none is found, no
        // padding is set.
        View ct = get();
        if(ct != null) {
            // 65.5 dp, converted to pixels by ViewUtils.dp, becomes the bottom padding.
            int constantPadding = ViewUtils.dpToPx(65.5f);
            ct.setPadding(0, 0, 0, constantPadding);
        }

        this.typeface = TypefaceProvider.getTypeface(activity, 0);
        ScrollView scroll = ScrollHolder.scrollView;
        // The shared ScrollHolder.scrollView is replaced with this screen's settingScroll. Any
        // code reading ScrollHolder sees this scroll view from now on.
        ScrollHolder.scrollView = (ScrollView) this.findViewById(ResourceUtils.getId("settingScroll"));
        ScrollHolder.scrollView.setVerticalScrollBarEnabled(false);

        RelativeLayout rootSetting = (RelativeLayout) this.findViewById(ResourceUtils.getId("rootsettingsall"));
        RelativeLayout.LayoutParams rootParams = (RelativeLayout.LayoutParams) rootSetting.getLayoutParams();
        // The margin is written straight into the LayoutParams object the root already holds,
        // without a setLayoutParams call.
        int topMargin = MiscUtils.getTopMargin();

        rootParams.topMargin = topMargin;

        LinearLayout unitsAll = (LinearLayout) this.findViewById(ResourceUtils.getId("settings_units_all"));
        // The holder's view fields are cleared, then filled row by row below. It is published to
        // unitsSettings only at the end of the section.
        UnitSettings units = new UnitSettings(0);
        units.altitudeView = null;
        units.pressureView = null;
        units.distanceView = null;
        units.windView = null;
        units.temperatureView = null;
        units.sensorView = null;

        Resources resources = activity.getResources();
        // Scale factor applied to every label in the units section.
        float scale = ViewUtils.getScale(WeatherApp.activity());
        // Transparent, so the section shows whatever is drawn behind it.
        unitsAll.setBackgroundColor(Color.TRANSPARENT);

        RelativeLayout headerLayout = (RelativeLayout) unitsAll.findViewById(ResourceUtils.getId("header_layout"));
        // LayoutHelper.findTextView receives the scale along with the header layout and the
        // item_text name, and returns the header label.
        TextView headerText = (TextView) LayoutHelper.findTextView(headerLayout, scale, "item_text");
        applyFont(headerText, this.typeface, scale);

        // The header is the settings_units string with colons stripped, then uppercased; for
        // example, Units: becomes UNITS.
        headerText.setText(stripColons(resources.getString(ResourceUtils.getStringResId(activity, "settings_units"))).toUpperCase());
        RelativeLayout distanceLayer = (RelativeLayout) unitsAll.findViewById(ResourceUtils.getId("item_layer_distance"));
        TextView distanceUp = (TextView) LayoutHelper.findTextView(distanceLayer, scale, "item_up");
        applyFont(distanceUp, this.typeface, scale);

        // getItemId receives the title key and the item_up view. It returns the id used to find
        // the value view inside the distance row.
        int distanceId = LayoutHelper.getItemId(activity, "settings_distance", resources, distanceUp, "item_down");
        TextView distanceDown = distanceLayer.findViewById(distanceId);
        applyFont(distanceDown, this.typeface, scale);
        // Registered with the activity for a context menu before the listeners are attached.
        activity.registerForContextMenu(distanceLayer);
        setListeners(distanceLayer);
        units.distanceView = distanceDown;
        // Distance unit 0 shows kilometers and 1 shows miles. Any other stored value leaves the
        // text untouched.
        int distanceUnit = SettingsPrefs.getDistanceUnit(activity);
        if (distanceUnit != 0) {
            if (distanceUnit == 1) {
                int id = ResourceUtils.getStringId("settings_distance_ml");
                ((TextView) units.distanceView).setText(id);
            }
        } else {
            int id = ResourceUtils.getStringId("settings_distance_km");
            ((TextView) units.distanceView).setText(id);
        }

        RelativeLayout windLayer = (RelativeLayout) unitsAll.findViewById(ResourceUtils.getId("item_layer_wind"));
        TextView windUp = (TextView) LayoutHelper.findTextView(windLayer, scale, "item_up");
        applyFont(windUp, this.typeface, scale);
        int windId = LayoutHelper.getItemId(activity, "settings_wind", resources, windUp, "item_down");
        TextView windDown = windLayer.findViewById(windId);
        applyFont(windDown, this.typeface, scale);
        activity.registerForContextMenu(windLayer);
        setListeners(windLayer);
        units.windView = windDown;
        // Wind unit indexes 0 to 4 map to m/s, km/h, mph, knots and Beaufort. These labels go
        // through resolveLocalizedId, so a language-specific variant is used when it exists.
        // onItemClick lists the wind options in this same order, so the stored index is also the
        // menu position.
        int windUnit = SettingsPrefs.getWindUnit(activity);
        if (windUnit != 0) {
            if (windUnit != 1) {
                if (windUnit != 2) {
                    if (windUnit != 3) {
                        if (windUnit == 4) {
                            int id = resolveLocalizedId("settings_wind_beaufort");
                            ((TextView) units.windView).setText(id);
                        }
                    } else {
                        int id = resolveLocalizedId("settings_wind_knots");
                        ((TextView) units.windView).setText(id);
                    }
                } else {
                    int id = resolveLocalizedId("settings_wind_mph");
                    ((TextView) units.windView).setText(id);
                }
            } else {
                int id = resolveLocalizedId("settings_wind_kmh");
                ((TextView) units.windView).setText(id);
            }
        } else {
            int id = resolveLocalizedId("settings_wind_ms");
            ((TextView) units.windView).setText(id);
        }

        // Temperature row, built with the same recipe as distance.
        RelativeLayout tempLayer = (RelativeLayout) unitsAll.findViewById(ResourceUtils.getId("item_layer_temperature"));
        TextView tempUp = (TextView) LayoutHelper.findTextView(tempLayer, scale, "item_up");
        applyFont(tempUp, this.typeface, scale);
        int tempId = LayoutHelper.getItemId(activity, "settings_temperature_h", resources, tempUp, "item_down");
        TextView tempDown = tempLayer.findViewById(tempId);
        applyFont(tempDown, this.typeface, scale);
        activity.registerForContextMenu(tempLayer);
        setListeners(tempLayer);
        units.temperatureView = tempDown;
        // Temperature unit 0 is Celsius and 1 is Fahrenheit.
        int tempUnit = SettingsPrefs.getTempUnit(activity);
        if (tempUnit != 0) {
            if (tempUnit == 1) {
                int id = ResourceUtils.getStringId("settings_temperature_f");
                ((TextView) units.temperatureView).setText(id);
            }
        } else {
            int id = ResourceUtils.getStringId("settings_temperature_c");
            ((TextView) units.temperatureView).setText(id);
        }

        RelativeLayout pressureLayer = (RelativeLayout) unitsAll.findViewById(ResourceUtils.getId("item_layer_pressure"));
        TextView pressureUp = (TextView) LayoutHelper.findTextView(pressureLayer, scale, "item_up");
        applyFont(pressureUp, this.typeface, scale);
        // The pressure title is built here instead of by getItemId. The setting_pressure_header
        // string has its colons stripped, then passes through MiscUtils.formatLabel, and the
        // result is set on item_up.
        String pressureHeader = stripColons(resources.getString(ResourceUtils.getStringResId(activity, "setting_pressure_header")));
        String embeddedText = MiscUtils.formatLabel(pressureHeader);
        pressureUp.setText(embeddedText);

        // The value view is found by the plain item_down id, unlike the rows that use getItemId.
        TextView pressureDown = pressureLayer.findViewById(ResourceUtils.getId("item_down"));
        applyFont(pressureDown, this.typeface, scale);
        activity.registerForContextMenu(pressureLayer);
        setListeners(pressureLayer);
        units.pressureView = pressureDown;
        // Pressure indexes 0 to 7 are torr, mb, kPa, at, atm, psi, kv and hPa, all resolved
        // through resolveLocalizedId. The pressure menu in onItemClick adds its entries in this
        // same order, so position equals stored value even though the item ids are not sequential.
        // A value outside 0 to 7 matches no case and leaves the text as it was.
        int pressureUnit = SettingsPrefs.getPressureUnit(activity);
        switch (pressureUnit) {
            case 0:
                int id = resolveLocalizedId("settings_pressure_torr");
                ((TextView) units.pressureView).setText(id);
                break;
            case 1:
                id = resolveLocalizedId("settings_pressure_mb");
                ((TextView) units.pressureView).setText(id);
                break;
            case 2:
                int id2 = resolveLocalizedId("settings_pressure_kpa");
                ((TextView) units.pressureView).setText(id2);
                break;
            case 3:
                int id3 = resolveLocalizedId("settings_pressure_at");
                ((TextView) units.pressureView).setText(id3);
                break;
            case 4:
                int id4 = resolveLocalizedId("settings_pressure_atm");
                ((TextView) units.pressureView).setText(id4);
                break;
            case 5:
                int id5 = resolveLocalizedId("settings_pressure_psi");
                ((TextView) units.pressureView).setText(id5);
                break;
            case 6:
                int id6 = resolveLocalizedId("settings_pressure_kv");
                ((TextView) units.pressureView).setText(id6);
                break;
            case 7:
                int id7 = resolveLocalizedId("settings_pressure_hpa");
                ((TextView) units.pressureView).setText(id7);
                break;
        }

        RelativeLayout sensorLayer = (RelativeLayout) unitsAll.findViewById(ResourceUtils.getId("item_layer_sensor"));
        TextView sensorUp = (TextView) LayoutHelper.findTextView(sensorLayer, scale, "item_up");
        applyFont(sensorUp, this.typeface, scale);
        int sensorId = LayoutHelper.getItemId(activity, "setting_sensor_pressure", resources, sensorUp, "item_down");
        TextView sensorDown = sensorLayer.findViewById(sensorId);
        applyFont(sensorDown, this.typeface, scale);
        activity.registerForContextMenu(sensorLayer);
        setListeners(sensorLayer);
        units.sensorView = sensorDown;
        // Source 0 shows the device sensor label and 1 the meteo label.
        int sensorSource = SettingsPrefs.getSensorSource(activity);
        if (sensorSource == 0) {
            int id8 = ResourceUtils.getStringId("setting_sensor_pressure_device");
            ((TextView) units.sensorView).setText(id8);
        } else if (sensorSource == 1) {
            int id9 = ResourceUtils.getStringId("setting_sensor_pressure_meteo");
            ((TextView) units.sensorView).setText(id9);
        }

        // Hide the sensor option on devices without a barometer.
        SensorManager sensorManager = (SensorManager) WeatherApp.activity().getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null when the device has no pressure sensor. The row is then
        // hidden (GONE), though its value text and listeners are already set.
        Sensor pressureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
        if (pressureSensor == null) {
            sensorLayer.setVisibility(View.GONE);
        }

        // Altitude row, built with the same recipe.
        RelativeLayout altLayer = (RelativeLayout) unitsAll.findViewById(ResourceUtils.getId("item_layer_alt"));
        TextView altUp = (TextView) LayoutHelper.findTextView(altLayer, scale, "item_up");
        applyFont(altUp, this.typeface, scale);
        int altId = LayoutHelper.getItemId(activity, "setting_pressure_altitude", resources, altUp, "item_down");
        TextView altDown = altLayer.findViewById(altId);
        applyFont(altDown, this.typeface, scale);
        activity.registerForContextMenu(altLayer);
        setListeners(altLayer);
        units.altitudeView = altDown;
        // Altitude mode 0 shows use and 1 shows not use.
        int altitudeMode = SettingsPrefs.getAltitudeMode(activity);
        if (altitudeMode == 0) {
            int id10 = ResourceUtils.getStringId("setting_pressure_altitude_use");
            ((TextView) units.altitudeView).setText(id10);
        } else if (altitudeMode == 1) {
            int id11 = ResourceUtils.getStringId("setting_pressure_altitude_not_use");
            ((TextView) units.altitudeView).setText(id11);
        }

        // Published only after every unit row is built; until this line, unitsSettings stays null.
        unitsSettings = units;

        LinearLayout barAll = (LinearLayout) this.findViewById(ResourceUtils.getId("settings_bar_all"));
        // Status-bar holder. Each view field is cleared first and filled as its row is built.
        NotificationSettingsPanel bar = new NotificationSettingsPanel();
        bar.zeroAtmosphereView = null;
        bar.extremeAtmosphereView = null;
        bar.morningTimeView = null;
        bar.eveningTimeView = null;
        bar.styleTitle = null;
        bar.locationView = null;
        bar.locationTitle = null;
        bar.notifyStyleView = null;
        bar.iconTitle = null;
        bar.barColorView = null;
        bar.notifyIconView = null;

        Resources barResources = activity.getResources();
        float barScale = ViewUtils.getScale(WeatherApp.activity());
        barAll.setBackgroundColor(Color.TRANSPARENT);

        RelativeLayout barHeader = (RelativeLayout) barAll.findViewById(ResourceUtils.getId("header_layout"));
        TextView barHeaderText = (TextView) LayoutHelper.findTextView(barHeader, barScale, "item_text");
        applyFont(barHeaderText, this.typeface, barScale);
        // The string is uppercased before the colons are stripped; the order makes no difference
        // to the result.
        String settingsbar = barResources.getString(ResourceUtils.getStringResId(activity, "settings_bar")).toUpperCase();
        barHeaderText.setText(stripColons(settingsbar));

        RelativeLayout cityLayer = (RelativeLayout) barAll.findViewById(ResourceUtils.getId("item_layer_city"));
        TextView cityUp = (TextView) LayoutHelper.findTextView(cityLayer, barScale, "item_up");
        applyFont(cityUp, this.typeface, barScale);
        int cityId = LayoutHelper.getItemId(activity, "settings_bar_location", barResources, cityUp, "item_down");
        TextView cityDown = cityLayer.findViewById(cityId);
        applyFont(cityDown, this.typeface, barScale);
        // The city row stores the same view in both cityView and cityValueView. No preference text
        // is written for it here.
        bar.styleTitle = cityDown;
        bar.locationView = cityDown;
        activity.registerForContextMenu(cityLayer);
        setListeners(cityLayer);

        RelativeLayout styleLayer = (RelativeLayout) barAll.findViewById(ResourceUtils.getId("item_layer_style"));
        TextView styleUp = (TextView) LayoutHelper.findTextView(styleLayer, barScale, "item_up");
        applyFont(styleUp, this.typeface, barScale);
        int styleId = LayoutHelper.getItemId(activity, "key_notify_style", barResources, styleUp, "item_down");
        TextView styleDown = styleLayer.findViewById(styleId);
        applyFont(styleDown, this.typeface, barScale);
        bar.locationTitle = styleDown;
        activity.registerForContextMenu(styleLayer);
        setListeners(styleLayer);
        bar.notifyStyleView = styleDown;
        // Notification style 0, 1 and 2 map to key_notify_style_0, _1 and _2.
        int notifyStyle = SettingsPrefs.getNotifyStyle(activity);
        if (notifyStyle != 0) {
            if (notifyStyle != 1) {
                if (notifyStyle == 2) {
                    int stringId = ResourceUtils.getStringId("key_notify_style_2");
                    bar.notifyStyleView.setText(stringId);
                }
            } else {
                int stringId = ResourceUtils.getStringId("key_notify_style_1");
                bar.notifyStyleView.setText(stringId);
            }
        } else {
            int stringId = ResourceUtils.getStringId("key_notify_style_0");
            bar.notifyStyleView.setText(stringId);
        }

        RelativeLayout colorLayer = (RelativeLayout) barAll.findViewById(ResourceUtils.getId("item_layer_color"));
        TextView colorUp = (TextView) LayoutHelper.findTextView(colorLayer, barScale, "item_up");
        applyFont(colorUp, this.typeface, barScale);
        int colorId = LayoutHelper.getItemId(activity, "settings_bar_color", barResources, colorUp, "item_down");
        TextView colorDown = colorLayer.findViewById(colorId);
        applyFont(colorDown, this.typeface, barScale);
        bar.iconTitle = colorDown;
        activity.registerForContextMenu(colorLayer);
        setListeners(colorLayer);
        bar.barColorView = colorDown;
        // Bar color 0 is original, 1 black and 2 transparent.
        int barColor = SettingsPrefs.getBarColor(activity);
        if (barColor != 0) {
            if (barColor != 1) {
                if (barColor == 2) {
                    int stringId = ResourceUtils.getStringId("settings_bar_color_transparent");
                    bar.barColorView.setText(stringId);
                }
            } else {
                int stringId = ResourceUtils.getStringId("settings_bar_color_black");
                bar.barColorView.setText(stringId);
            }
        } else {
            int stringId = ResourceUtils.getStringId("settings_bar_color_original");
            bar.barColorView.setText(stringId);
        }

        RelativeLayout iconLayer = (RelativeLayout) barAll.findViewById(ResourceUtils.getId("item_layer_icon"));
        TextView iconUp = (TextView) LayoutHelper.findTextView(iconLayer, barScale, "item_up");
        applyFont(iconUp, this.typeface, barScale);
        int iconId = LayoutHelper.getItemId(activity, "key_notifyicon_style", barResources, iconUp, "item_down");
        TextView iconDown = iconLayer.findViewById(iconId);
        applyFont(iconDown, this.typeface, barScale);
        bar.notifyIconView = iconDown;
        activity.registerForContextMenu(iconLayer);
        setListeners(iconLayer);
        // Icon style 0 shows the image label and 1 the digit label.
        int iconStyle = SettingsPrefs.getNotifyIconStyle(activity);
        if (iconStyle != 0) {
            if (iconStyle == 1) {
                int stringId = ResourceUtils.getStringId("key_notifyicon_style_digit");
                bar.notifyIconView.setText(stringId);
            }
        } else {
            int stringId = ResourceUtils.getStringId("key_notifyicon_style_image");
            bar.notifyIconView.setText(stringId);
        }

        RelativeLayout notifyZeroLayer = (RelativeLayout) barAll.findViewById(ResourceUtils.getId("item_layer_notification_zero"));
        TextView notifyZeroUp = (TextView) LayoutHelper.findTextView(notifyZeroLayer, barScale, "item_up");
        applyFont(notifyZeroUp, this.typeface, barScale);
        int notifyZeroId = LayoutHelper.getItemId(activity, "settings_notification_over_0", barResources, notifyZeroUp, "item_down");
        TextView notifyZeroDown = notifyZeroLayer.findViewById(notifyZeroId);
        applyFont(notifyZeroDown, this.typeface, barScale);
        activity.registerForContextMenu(notifyZeroLayer);
        setListeners(notifyZeroLayer);
        bar.zeroAtmosphereView = notifyZeroDown;
        int notifyZeroState = SettingsPrefs.getNotifyZeroState(activity);
        // State 0 shows settings_atmosphere_on and every other value shows off. Unlike the
        // if-chains above, this row always gets text.
        bar.zeroAtmosphereView.setText(notifyZeroState == 0 ? ResourceUtils.getStringId("settings_atmosphere_on") : ResourceUtils.getStringId("settings_atmosphere_off"));

        RelativeLayout notifyExtremeLayer = (RelativeLayout) barAll.findViewById(ResourceUtils.getId("item_layer_notification_extreme"));
        TextView notifyExtremeUp = (TextView) LayoutHelper.findTextView(notifyExtremeLayer, barScale, "item_up");
        applyFont(notifyExtremeUp, this.typeface, barScale);
        int notifyExtremeId = LayoutHelper.getItemId(activity, "settings_notification_extremal", barResources, notifyExtremeUp, "item_down");
        TextView notifyExtremeDown = notifyExtremeLayer.findViewById(notifyExtremeId);
        applyFont(notifyExtremeDown, this.typeface, barScale);
        activity.registerForContextMenu(notifyExtremeLayer);
        setListeners(notifyExtremeLayer);
        bar.extremeAtmosphereView = notifyExtremeDown;
        int notifyExtremeState = SettingsPrefs.getNotifyExtremeState(activity);
        // Same on/off rule as the row above: only 0 reads as on.
        bar.extremeAtmosphereView.setText(notifyExtremeState == 0 ? ResourceUtils.getStringId("settings_atmosphere_on") : ResourceUtils.getStringId("settings_atmosphere_off"));

        // Time format 0 means 24-hour. Any other value selects the AM/PM labels for the two time
        // rows below.
        int timeFormat = SettingsPrefs.getTimeFormat(activity);
        boolean is24Hour = timeFormat == 0;

        RelativeLayout morningLayer = (RelativeLayout) barAll.findViewById(ResourceUtils.getId("item_layer_notification_morning_time"));
        TextView morningUp = (TextView) LayoutHelper.findTextView(morningLayer, barScale, "item_up");
        applyFont(morningUp, this.typeface, barScale);
        int morningId = LayoutHelper.getItemId(activity, "settings_notification_morning_time", barResources, morningUp, "item_down");
        TextView morningDown = morningLayer.findViewById(morningId);
        applyFont(morningDown, this.typeface, barScale);
        activity.registerForContextMenu(morningLayer);
        setListeners(morningLayer);
        bar.morningTimeView = morningDown;
        String morningText = "";
        // Morning indexes 1 to 6 run from 05:00 to 10:00, one hour per step, and 0 shows the
        // unselected text. Example: index 3 in 12-hour format gives 07:00 AM. Any other value
        // leaves the empty string, which is still set on the view.
        switch (SettingsPrefs.getMorningTime(activity)) {
            case 0:
                morningText = barResources.getString(ResourceUtils.getStringId("settings_bar_location_unselected"));
                break;
            case 1:
                morningText = is24Hour ? "05:00" : "05:00 AM";
                break;
            case 2:
                morningText = is24Hour ? "06:00" : "06:00 AM";
                break;
            case 3:
                morningText = is24Hour ? "07:00" : "07:00 AM";
                break;
            case 4:
                morningText = is24Hour ? "08:00" : "08:00 AM";
                break;
            case 5:
                morningText = is24Hour ? "09:00" : "09:00 AM";
                break;
            case 6:
                morningText = is24Hour ? "10:00" : "10:00 AM";
                break;
        }
        bar.morningTimeView.setText(morningText);

        RelativeLayout eveningLayer = (RelativeLayout) barAll.findViewById(ResourceUtils.getId("item_layer_notification_evening_time"));
        TextView eveningUp = (TextView) LayoutHelper.findTextView(eveningLayer, barScale, "item_up");
        applyFont(eveningUp, this.typeface, barScale);
        int eveningId = LayoutHelper.getItemId(activity, "settings_notification_evening_time", barResources, eveningUp, "item_down");
        TextView eveningDown = eveningLayer.findViewById(eveningId);
        applyFont(eveningDown, this.typeface, barScale);
        activity.registerForContextMenu(eveningLayer);
        setListeners(eveningLayer);
        bar.eveningTimeView = eveningDown;
        String eveningText = "";
        // Evening indexes 1 to 6 run from 19:00 to 00:00. Index 6 crosses midnight: 00:00 in
        // 24-hour format, 12:00 AM otherwise. Example: index 2 in 12-hour format gives 08:00 PM.
        switch (SettingsPrefs.getEveningTime(activity)) {
            case 0:
                eveningText = barResources.getString(ResourceUtils.getStringId("settings_bar_location_unselected"));
                break;
            case 1:
                eveningText = is24Hour ? "19:00" : "07:00 PM";
                break;
            case 2:
                eveningText = is24Hour ? "20:00" : "08:00 PM";
                break;
            case 3:
                eveningText = is24Hour ? "21:00" : "09:00 PM";
                break;
            case 4:
                eveningText = is24Hour ? "22:00" : "10:00 PM";
                break;
            case 5:
                eveningText = is24Hour ? "23:00" : "11:00 PM";
                break;
            case 6:
                eveningText = is24Hour ? "00:00" : "12:00 AM";
                break;
        }
        bar.eveningTimeView.setText(eveningText);

        // init runs after every bar view is assigned, so it sees a fully populated holder.
        bar.updateLocationLabel();

        barSettings = bar;

        LinearLayout graphicsAll = (LinearLayout) this.findViewById(ResourceUtils.getId("settings_graphics_all"));
        // Graphics holder, filled row by row and published to graphicsSettings at the end of the
        // section.
        GraphicsSettings graphics = new GraphicsSettings();
        graphics.qualityView = null;
        graphics.atmosphereView = null;
        graphics.iconsView = null;
        graphics.alphaView = null;
        graphics.animationView = null;
        graphics.globeView = null;
        graphics.textureView = null;
        graphics.backgroundView = null;
        Resources graphicsResources = activity.getResources();
        float graphicsScale = ViewUtils.getScale(WeatherApp.activity());
        graphicsAll.setBackgroundColor(Color.TRANSPARENT);
        RelativeLayout graphicsHeader = (RelativeLayout) graphicsAll.findViewById(ResourceUtils.getId("header_layout"));
        TextView graphicsHeaderText = (TextView) LayoutHelper.findTextView(graphicsHeader, graphicsScale, "item_text");
        applyFont(graphicsHeaderText, this.typeface, graphicsScale);
        graphicsHeaderText.setText(stripColons(graphicsResources.getString(ResourceUtils.getStringResId(activity, "settings_header_gr_text"))).toUpperCase());

        RelativeLayout bgLayer = (RelativeLayout) graphicsAll.findViewById(ResourceUtils.getId("item_layer_background"));
        TextView bgUp = (TextView) LayoutHelper.findTextView(bgLayer, graphicsScale, "item_up");
        applyFont(bgUp, this.typeface, graphicsScale);
        int bgId = LayoutHelper.getItemId(activity, "settings_background", graphicsResources, bgUp, "item_down");
        TextView bgDown = bgLayer.findViewById(bgId);
        applyFont(bgDown, this.typeface, graphicsScale);
        activity.registerForContextMenu(bgLayer);
        setListeners(bgLayer);
        graphics.backgroundView = bgDown;
        // The background row gets an empty value and is hidden with GONE. It is still registered
        // and wired to the listeners, and onItemClick keeps a branch for it.
        graphics.backgroundView.setText("");
        bgLayer.setVisibility(View.GONE);

        RelativeLayout textureLayer = (RelativeLayout) graphicsAll.findViewById(ResourceUtils.getId("item_layer_texture"));
        TextView textureUp = (TextView) LayoutHelper.findTextView(textureLayer, graphicsScale, "item_up");
        applyFont(textureUp, this.typeface, graphicsScale);
        int textureId = LayoutHelper.getItemId(activity, "textures_header", graphicsResources, textureUp, "item_down");
        TextView textureDown = textureLayer.findViewById(textureId);
        applyFont(textureDown, this.typeface, graphicsScale);
        activity.registerForContextMenu(textureLayer);
        setListeners(textureLayer);
        graphics.textureView = textureDown;
        // Textures mode 0 is off, 1 Wi-Fi and 2 on request.
        int texturesMode = SettingsPrefs.getTexturesMode(activity);
        if (texturesMode != 0) {
            if (texturesMode != 1) {
                if (texturesMode == 2) {
                    int stringId = ResourceUtils.getStringId("textures_request");
                    graphics.textureView.setText(stringId);
                }
            } else {
                int stringId = ResourceUtils.getStringId("textures_wifi");
                graphics.textureView.setText(stringId);
            }
        } else {
            int stringId = ResourceUtils.getStringId("textures_off");
            graphics.textureView.setText(stringId);
        }

        AlertHolder alerts5 = Globals.alerts;
        // A missing flag is stored as 1 and the texture option stays visible.
        int mode = 1;
        try {
            // Read from a separate preferences file by file name and key. Any exception keeps the
            // default of 1.
            mode = PrefsHelper.getInt(activity, "com.deluxeware.weathernow.datasettingsv6", "MyDetectorDownloadManager");
            if (mode == -1) {
                PrefsHelper.putInt(activity, "com.deluxeware.weathernow.datasettingsv6", "MyDetectorDownloadManager", 1);
                mode = 1;
            }
        } catch (Exception e) {
        }

        // Only the value 1 keeps the texture row visible; 0 or any other stored value hides it
        // with GONE.
        if (mode != 1) {
            textureLayer.setVisibility(View.GONE);
        }

        RelativeLayout qualityLayer = (RelativeLayout) graphicsAll.findViewById(ResourceUtils.getId("item_layer_quality"));
        TextView qualityUp = (TextView) LayoutHelper.findTextView(qualityLayer, graphicsScale, "item_up");
        applyFont(qualityUp, this.typeface, graphicsScale);
        int qualityId = LayoutHelper.getItemId(activity, "settings_header_gr_quality", graphicsResources, qualityUp, "item_down");
        TextView qualityDown = qualityLayer.findViewById(qualityId);
        applyFont(qualityDown, this.typeface, graphicsScale);
        activity.registerForContextMenu(qualityLayer);
        setListeners(qualityLayer);
        graphics.qualityView = qualityDown;
        // Quality 0 is low, 1 medium and 2 high.
        int qualityMode = SettingsPrefs.getQualityMode(activity);
        if (qualityMode != 0) {
            if (qualityMode != 1) {
                if (qualityMode == 2) {
                    int stringId = ResourceUtils.getStringId("settings_quality_hi");
                    graphics.qualityView.setText(stringId);
                }
            } else {
                int stringId = ResourceUtils.getStringId("settings_quality_med");
                graphics.qualityView.setText(stringId);
            }
        } else {
            int stringId = ResourceUtils.getStringId("settings_quality_low");
            graphics.qualityView.setText(stringId);
        }

        RelativeLayout atmosphereLayer = (RelativeLayout) graphicsAll.findViewById(ResourceUtils.getId("item_layer_atmosphere"));
        TextView atmosphereUp = (TextView) LayoutHelper.findTextView(atmosphereLayer, graphicsScale, "item_up");
        applyFont(atmosphereUp, this.typeface, graphicsScale);
        int atmosphereId = LayoutHelper.getItemId(activity, "settings_header_gr_Atmosphere", graphicsResources, atmosphereUp, "item_down");
        TextView atmosphereDown = atmosphereLayer.findViewById(atmosphereId);
        applyFont(atmosphereDown, this.typeface, graphicsScale);
        activity.registerForContextMenu(atmosphereLayer);
        setListeners(atmosphereLayer);
        graphics.atmosphereView = atmosphereDown;
        // Atmosphere 0 shows on and 1 shows off.
        int atmosphereMode = SettingsPrefs.getAtmosphereMode(activity);
        if (atmosphereMode != 0) {
            if (atmosphereMode == 1) {
                int stringId = ResourceUtils.getStringId("settings_atmosphere_off");
                graphics.atmosphereView.setText(stringId);
            }
        } else {
            int stringId = ResourceUtils.getStringId("settings_atmosphere_on");
            graphics.atmosphereView.setText(stringId);
        }

        RelativeLayout globeLayer = (RelativeLayout) graphicsAll.findViewById(ResourceUtils.getId("item_layer_globefix"));
        TextView globeUp = (TextView) LayoutHelper.findTextView(globeLayer, graphicsScale, "item_up");
        applyFont(globeUp, this.typeface, graphicsScale);
        int globeId = LayoutHelper.getItemId(activity, "key_globe_rotate", graphicsResources, globeUp, "item_down");
        TextView globeDown = globeLayer.findViewById(globeId);
        applyFont(globeDown, this.typeface, graphicsScale);
        activity.registerForContextMenu(globeLayer);
        setListeners(globeLayer);
        graphics.globeView = globeDown;
        // Globe rotation uses the opposite mapping to atmosphere: 0 shows off and 1 shows on.
        int globeRotate = SettingsPrefs.getGlobeRotate(activity);
        if (globeRotate != 0) {
            if (globeRotate == 1) {
                int stringId = ResourceUtils.getStringId("settings_atmosphere_on");
                graphics.globeView.setText(stringId);
            }
        } else {
            int stringId = ResourceUtils.getStringId("settings_atmosphere_off");
            graphics.globeView.setText(stringId);
        }

        RelativeLayout iconsLayer = (RelativeLayout) graphicsAll.findViewById(ResourceUtils.getId("item_layer_icons"));
        TextView iconsUp = (TextView) LayoutHelper.findTextView(iconsLayer, graphicsScale, "item_up");
        applyFont(iconsUp, this.typeface, graphicsScale);
        int iconsId = LayoutHelper.getItemId(activity, "settings_icons", graphicsResources, iconsUp, "item_down");
        TextView iconsDown = iconsLayer.findViewById(iconsId);
        applyFont(iconsDown, this.typeface, graphicsScale);
        graphics.iconsView = iconsDown;

        activity.registerForContextMenu(iconsLayer);
        setListeners(iconsLayer);
        // Icon pack labels come from GraphicsSettings.getIconLabel by number: mode 0 uses 221, 1
        // uses 222 and 2 uses 220. onItemClick builds its icon menu in that same order, so menu
        // position equals mode.
        int iconsMode = SettingsPrefs.getIconsMode(activity);
        if (iconsMode != 0) {
            if (iconsMode != 1) {
                if (iconsMode == 2) {
                    graphics.iconsView.setText(GraphicsSettings.getIconLabel(220));
                }
            } else {
                graphics.iconsView.setText(GraphicsSettings.getIconLabel(222));
            }
        } else {
            graphics.iconsView.setText(GraphicsSettings.getIconLabel(221));
        }

        RelativeLayout animLayer = (RelativeLayout) graphicsAll.findViewById(ResourceUtils.getId("item_layer_animation"));
        TextView animUp = (TextView) LayoutHelper.findTextView(animLayer, graphicsScale, "item_up");
        applyFont(animUp, this.typeface, graphicsScale);
        int animId = LayoutHelper.getItemId(activity, "anim_header", graphicsResources, animUp, "item_down");
        TextView animDown = animLayer.findViewById(animId);
        applyFont(animDown, this.typeface, graphicsScale);
        activity.registerForContextMenu(animLayer);
        setListeners(animLayer);
        graphics.animationView = animDown;
        // Animation 0 shows on and 1 shows off.
        int animMode = SettingsPrefs.getAnimMode(activity);
        if (animMode != 0) {
            if (animMode == 1) {
                int stringId = ResourceUtils.getStringId("anim_off");
                graphics.animationView.setText(stringId);
            }
        } else {
            int stringId = ResourceUtils.getStringId("anim_on");
            graphics.animationView.setText(stringId);
        }

        RelativeLayout alphaLayer = (RelativeLayout) graphicsAll.findViewById(ResourceUtils.getId("item_layer_alpha"));
        TextView alphaUp = (TextView) LayoutHelper.findTextView(alphaLayer, graphicsScale, "item_up");
        applyFont(alphaUp, this.typeface, graphicsScale);
        int alphaId = LayoutHelper.getItemId(activity, "settings_header_5_item_1", graphicsResources, alphaUp, "item_down");
        TextView alphaDown = alphaLayer.findViewById(alphaId);
        applyFont(alphaDown, this.typeface, graphicsScale);
        activity.registerForContextMenu(alphaLayer);
        setListeners(alphaLayer);
        graphics.alphaView = alphaDown;
        // Shown as the raw stored number plus a percent sign; for example, 75 becomes 75%. No
        // range check is applied here.
        int alphaPercent = SettingsPrefs.getAlphaPercent(activity);
        graphics.alphaView.setText(alphaPercent + "%");

        graphicsSettings = graphics;

        // Info rows act as links rather than options. Each gets its own ItemClickListener with a
        // selector byte from 20 to 24, none is registered for a context menu, and most are hidden
        // when their text resource is empty.
        LinearLayout infoAll = (LinearLayout) this.findViewById(ResourceUtils.getId("settings_info_all"));
        Resources infoResources = activity.getResources();
        float infoScale = ViewUtils.getScale(WeatherApp.activity());
        infoAll.setBackgroundColor(Color.TRANSPARENT);
        RelativeLayout infoHeader = (RelativeLayout) infoAll.findViewById(ResourceUtils.getId("header_layout"));
        TextView infoHeaderText = (TextView) LayoutHelper.findTextView(infoHeader, infoScale, "item_text");
        applyFont(infoHeaderText, this.typeface, infoScale);
        infoHeaderText.setText(stripColons(infoResources.getString(ResourceUtils.getStringResId(activity, "settings_info"))).toUpperCase());

        // The empty row's two texts are cleared and the row is hidden.
        RelativeLayout emptyLayer = (RelativeLayout) infoAll.findViewById(ResourceUtils.getId("item_layer_empty"));
        TextView emptyUp = emptyLayer.findViewById(ResourceUtils.getId("item_up"));
        emptyUp.setText("");
        TextView emptyDown = emptyLayer.findViewById(ResourceUtils.getId("item_down"));
        emptyDown.setText("");
        WeatherApp.activity();
        emptyLayer.setVisibility(View.GONE);

        // The row is then made visible again with alpha 0 and a LayoutParams height of 0. The net
        // effect is a row that takes no space and shows nothing, its red background included.
        emptyLayer.setVisibility(View.VISIBLE);
        emptyLayer.setBackgroundColor(Color.RED);
        emptyLayer.setAlpha(0.0f);
        LinearLayout.LayoutParams emptyParams = (LinearLayout.LayoutParams) emptyLayer.getLayoutParams();
        emptyParams.height = 0;

        RelativeLayout versionLayer = (RelativeLayout) infoAll.findViewById(ResourceUtils.getId("item_layer_version"));
        // applyItemStyle scales the row's texts with the info scale before the fonts are applied.
        applyItemStyle(versionLayer, infoScale);
        // Selector 21 gives this row click handling of its own, separate from the shared settings
        // listener.
        ItemClickListener versionListener = new ItemClickListener((byte) 21);
        versionLayer.setOnClickListener(versionListener);
        TextView versionUp = versionLayer.findViewById(ResourceUtils.getId("item_up"));
        applyFont(versionUp, this.typeface, infoScale);
        int versionId = LayoutHelper.getItemId(activity, "settings_info_version", infoResources, versionUp, "item_down");
        TextView versionDown = versionLayer.findViewById(versionId);
        applyFont(versionDown, this.typeface, infoScale);
        // The version text is a literal in this method, not read from the package.
        String version = "1.2.0.1015";
        versionDown.setText(version);

        RelativeLayout privacyLayer = (RelativeLayout) infoAll.findViewById(ResourceUtils.getId("item_layer_privacy"));
        applyItemStyle(privacyLayer, infoScale);
        ItemClickListener privacyListener = new ItemClickListener((byte) 22);
        privacyLayer.setOnClickListener(privacyListener);
        TextView privacyUp = privacyLayer.findViewById(ResourceUtils.getId("item_up"));
        applyFont(privacyUp, this.typeface, infoScale);
        int privacyId = LayoutHelper.getItemId(activity, "info_privacy", infoResources, privacyUp, "item_down");
        TextView privacyDown = privacyLayer.findViewById(privacyId);
        applyFont(privacyDown, this.typeface, infoScale);

        // The term row's id comes from LayoutHelper.getItemId, called with the open key, the
        // privacy value view and the item_layer_term name. The row is then looked up across the
        // whole info section.
        int termId = LayoutHelper.getItemId(activity, "open", infoResources, privacyDown, "item_layer_term");
        RelativeLayout termLayer = infoAll.findViewById(termId);
        applyItemStyle(termLayer, infoScale);
        ItemClickListener termListener = new ItemClickListener((byte) 23);
        termLayer.setOnClickListener(termListener);
        TextView termUp = termLayer.findViewById(ResourceUtils.getId("item_up"));
        applyFont(termUp, this.typeface, infoScale);
        int termDownId = LayoutHelper.getItemId(activity, "info_term", infoResources, termUp, "item_down");
        TextView termDown = termLayer.findViewById(termDownId);
        applyFont(termDown, this.typeface, infoScale);
        Resources appResources = WeatherApp.activity().getResources();
        int infoTerm = ResourceUtils.getStringResId(WeatherApp.activity(), "settings_info_term");
        String infoTermText = appResources.getString(infoTerm);
        // An empty settings_info_term string hides the term row. Otherwise its value shows the
        // open label with colons stripped.
        if (infoTermText != null && !infoTermText.equalsIgnoreCase("")) {
            String infoOpen = infoResources.getString(ResourceUtils.getStringResId(activity, "open"));
            String infoButtonText = stripColons(infoOpen);
            termDown.setText(infoButtonText);
        } else {
            termLayer.setVisibility(View.GONE);
        }

        RelativeLayout siteLayer = (RelativeLayout) infoAll.findViewById(ResourceUtils.getId("item_layer_site"));
        applyItemStyle(siteLayer, infoScale);
        ItemClickListener siteListener = new ItemClickListener((byte) 24);
        siteLayer.setOnClickListener(siteListener);
        TextView siteUp = siteLayer.findViewById(ResourceUtils.getId("item_up"));
        applyFont(siteUp, this.typeface, infoScale);
        int siteDownId = LayoutHelper.getItemId(activity, "info_site", infoResources, siteUp, "item_down");
        TextView siteDown = siteLayer.findViewById(siteDownId);
        applyFont(siteDown, this.typeface, infoScale);
        String siteValueText = WeatherApp.activity().getResources().getString(ResourceUtils.getStringResId(WeatherApp.activity(), "settings_info_site_value"));
        // The site row is shown only when settings_info_site_value is non-empty, and that string
        // becomes its value text.
        if (siteValueText != null && !siteValueText.equalsIgnoreCase("")) {
            siteDown.setText(siteValueText);
        } else {
            siteLayer.setVisibility(View.GONE);
        }

        // The maps row is styled like an option row, with findTextView instead of applyItemStyle,
        // and gets no click listener. It is hidden when its value string is empty.
        RelativeLayout mapsLayer = (RelativeLayout) infoAll.findViewById(ResourceUtils.getId("item_layer_maps"));
        TextView mapsUp = (TextView) LayoutHelper.findTextView(mapsLayer, infoScale, "item_up");
        applyFont(mapsUp, this.typeface, infoScale);
        int mapsDownId = LayoutHelper.getItemId(activity, "info_maps", infoResources, mapsUp, "item_down");
        TextView mapsDown = mapsLayer.findViewById(mapsDownId);
        applyFont(mapsDown, this.typeface, infoScale);
        String mapsValueText = WeatherApp.activity().getResources().getString(ResourceUtils.getStringResId(WeatherApp.activity(), "settings_info_maps_value"));
        if (mapsValueText != null && !mapsValueText.equalsIgnoreCase("")) {
            mapsDown.setText(mapsValueText);
        } else {
            mapsLayer.setVisibility(View.GONE);
        }

        RelativeLayout supportLayer = (RelativeLayout) infoAll.findViewById(ResourceUtils.getId("item_layer_support"));
        applyItemStyle(supportLayer, infoScale);
        String supportValueText = WeatherApp.activity().getResources().getString(ResourceUtils.getStringResId(WeatherApp.activity(), "settings_info_support"));
        // An empty support string hides the row, but the listener and texts below are still set.
        if (supportValueText == null || supportValueText.equalsIgnoreCase("")) {
            supportLayer.setVisibility(View.GONE);
        }
        ItemClickListener supportListener = new ItemClickListener((byte) 20);
        supportLayer.setOnClickListener(supportListener);

        TextView supportUp = supportLayer.findViewById(ResourceUtils.getId("item_up"));
        applyFont(supportUp, this.typeface, infoScale);
        int supportDownId = LayoutHelper.getItemId(activity, "info_support", infoResources, supportUp, "item_down");
        TextView supportDown = supportLayer.findViewById(supportDownId);
        applyFont(supportDown, this.typeface, infoScale);
        String supportOpen = infoResources.getString(ResourceUtils.getStringResId(activity, "open"));
        supportDown.setText(stripColons(supportOpen));

        LinearLayout addLayout = (LinearLayout) this.findViewById(ResourceUtils.getId("settings_add_all"));
        // MiscSettings builds the whole misc section from this screen, the activity and the
        // settings_add_all layout.
        miscSettings = new MiscSettings(this, activity, addLayout);

        LinearLayout forecastAll = (LinearLayout) this.findViewById(ResourceUtils.getId("settings_forecast_all"));
        // Forecast holder, published to forecastSettings at the very end of initSettings.
        ForecastSettings forecast = new ForecastSettings(0);
        forecast.periodView = null;
        forecast.comfortView = null;
        forecast.conditionsView = null;
        forecast.infoStyleView = null;
        forecast.weekendsView = null;

        Resources forecastResources = activity.getResources();
        float forecastScale = ViewUtils.getScale(WeatherApp.activity());
        forecastAll.setBackgroundColor(Color.TRANSPARENT);

        RelativeLayout forecastHeader = (RelativeLayout) forecastAll.findViewById(ResourceUtils.getId("header_layout"));
        TextView forecastHeaderText = (TextView) LayoutHelper.findTextView(forecastHeader, forecastScale, "item_text");
        applyFont(forecastHeaderText, this.typeface, forecastScale);
        String forecastSettingsHeader = forecastResources.getString(ResourceUtils.getStringResId(activity, "settings_forecast_h")).toUpperCase();
        forecastHeaderText.setText(stripColons(forecastSettingsHeader));

        RelativeLayout weekendsLayer = (RelativeLayout) forecastAll.findViewById(ResourceUtils.getId("item_layer_weekends"));
        TextView weekendsUp = (TextView) LayoutHelper.findTextView(weekendsLayer, forecastScale, "item_up");
        applyFont(weekendsUp, this.typeface, forecastScale);
        int weekendsDownId = LayoutHelper.getItemId(activity, "key_weekends", forecastResources, weekendsUp, "item_down");
        TextView weekendsDown = weekendsLayer.findViewById(weekendsDownId);
        applyFont(weekendsDown, this.typeface, forecastScale);
        activity.registerForContextMenu(weekendsLayer);
        setListeners(weekendsLayer);
        forecast.weekendsView = weekendsDown;
        // Weekends mode 0, 1 and 2 map to key_weekends_0, _1 and _2.
        int weekendsMode = SettingsPrefs.getWeekendsMode(activity);
        if (weekendsMode != 0) {
            if (weekendsMode != 1) {
                if (weekendsMode == 2) {
                    int stringId = ResourceUtils.getStringId("key_weekends_2");
                    ((TextView) forecast.weekendsView).setText(stringId);
                }
            } else {
                int stringId = ResourceUtils.getStringId("key_weekends_1");
                ((TextView) forecast.weekendsView).setText(stringId);
            }
        } else {
            int stringId = ResourceUtils.getStringId("key_weekends_0");
            ((TextView) forecast.weekendsView).setText(stringId);
        }

        RelativeLayout periodLayer = (RelativeLayout) forecastAll.findViewById(ResourceUtils.getId("item_layer_period"));
        TextView periodUp = (TextView) LayoutHelper.findTextView(periodLayer, forecastScale, "item_up");
        applyFont(periodUp, this.typeface, forecastScale);
        int periodDownId = LayoutHelper.getItemId(activity, "settings_period", forecastResources, periodUp, "item_down");
        TextView periodDown = periodLayer.findViewById(periodDownId);
        applyFont(periodDown, this.typeface, forecastScale);
        forecast.periodView = periodDown;
        activity.registerForContextMenu(periodLayer);
        setListeners(periodLayer);
        // Period indexes 0 to 3 map to settings_period_1, _2, _4 and _6. Example: stored 2 shows
        // settings_period_4.
        int periodMode = SettingsPrefs.getPeriodMode(activity);
        if (periodMode != 0) {
            if (periodMode != 1) {
                if (periodMode != 2) {
                    if (periodMode == 3) {
                        int stringId = ResourceUtils.getStringId("settings_period_6");
                        ((TextView) forecast.periodView).setText(stringId);
                    }
                } else {
                    int stringId = ResourceUtils.getStringId("settings_period_4");
                    ((TextView) forecast.periodView).setText(stringId);
                }
            } else {
                int stringId = ResourceUtils.getStringId("settings_period_2");
                ((TextView) forecast.periodView).setText(stringId);
            }
        } else {
            int stringId = ResourceUtils.getStringId("settings_period_1");
            ((TextView) forecast.periodView).setText(stringId);
        }

        RelativeLayout comfortLayer = (RelativeLayout) forecastAll.findViewById(ResourceUtils.getId("item_layer_comfort"));
        TextView comfortUp = (TextView) LayoutHelper.findTextView(comfortLayer, forecastScale, "item_up");
        applyFont(comfortUp, this.typeface, forecastScale);
        int comfortDownId = LayoutHelper.getItemId(activity, "settings_comfort_trend", forecastResources, comfortUp, "item_down");
        TextView comfortDown = comfortLayer.findViewById(comfortDownId);
        applyFont(comfortDown, this.typeface, forecastScale);
        activity.registerForContextMenu(comfortLayer);
        setListeners(comfortLayer);
        forecast.comfortView = comfortDown;
        // Comfort trend 0 shows on and 1 shows off.
        int comfortMode = SettingsPrefs.getComfortMode(activity);
        if (comfortMode != 0) {
            if (comfortMode == 1) {
                int stringId = ResourceUtils.getStringId("settings_comfort_trend_off");
                ((TextView) forecast.comfortView).setText(stringId);
            }
        } else {
            int stringId = ResourceUtils.getStringId("settings_comfort_trend_on");
            ((TextView) forecast.comfortView).setText(stringId);
        }

        // The conditions row uses the layout id item_layer_yesterday.
        RelativeLayout conditionsLayer = (RelativeLayout) forecastAll.findViewById(ResourceUtils.getId("item_layer_yesterday"));
        TextView conditionsUp = (TextView) LayoutHelper.findTextView(conditionsLayer, forecastScale, "item_up");
        applyFont(conditionsUp, this.typeface, forecastScale);
        int conditionsDownId = LayoutHelper.getItemId(activity, "key_conditions", forecastResources, conditionsUp, "item_down");
        TextView conditionsDown = conditionsLayer.findViewById(conditionsDownId);
        applyFont(conditionsDown, this.typeface, forecastScale);
        forecast.conditionsView = conditionsDown;
        activity.registerForContextMenu(conditionsLayer);
        setListeners(conditionsLayer);
        // Conditions 0 shows on and 1 shows off.
        int conditionsMode = SettingsPrefs.getConditionsMode(activity);
        if (conditionsMode != 0) {
            if (conditionsMode == 1) {
                int stringId = ResourceUtils.getStringId("key_conditions_off");
                ((TextView) forecast.conditionsView).setText(stringId);
            }
        } else {
            int stringId = ResourceUtils.getStringId("key_conditions_on");
            ((TextView) forecast.conditionsView).setText(stringId);
        }

        RelativeLayout infoStyleLayer = (RelativeLayout) forecastAll.findViewById(ResourceUtils.getId("item_layer_info_style"));
        TextView infoStyleUp = (TextView) LayoutHelper.findTextView(infoStyleLayer, forecastScale, "item_up");
        applyFont(infoStyleUp, this.typeface, forecastScale);
        int infoStyleDownId = LayoutHelper.getItemId(activity, "fc_style_title", forecastResources, infoStyleUp, "item_down");
        TextView infoStyleDown = infoStyleLayer.findViewById(infoStyleDownId);
        applyFont(infoStyleDown, this.typeface, forecastScale);
        activity.registerForContextMenu(infoStyleLayer);
        setListeners(infoStyleLayer);
        forecast.infoStyleView = infoStyleDown;
        // The info style row always shows fc_style_new, whatever any preference says, and is then
        // hidden with GONE.
        int stringId = ResourceUtils.getStringId("fc_style_new");
        infoStyleDown.setText(stringId);
        infoStyleLayer.setVisibility(View.GONE);

        // Last assignment in initSettings; from here on, all five holder fields are non-null.
        forecastSettings = forecast;
    }

    /**
     * Refreshes every section holder in a fixed order. It must only run after initSettings,
     * because a holder that is still null throws NullPointerException.
     */
    public final void refreshAll() {
        WeatherApp.activity();
        unitsSettings.refresh();
        graphicsSettings.refresh();
        barSettings.hideAllValues();
        miscSettings.refresh();
        forecastSettings.refresh();
    }

    // Fills the option menu for the clicked settings item and checks its current value.
    public final void onItemClick(ScreenSettingsContext settingsContext, View view) {
        // The view id selects the group. Bar rows go to BarSettings.handleClick, which returns the
        // index to check; graphics, misc, forecast and unit rows build their menus here. Within a
        // group, a row matches either a ResourceUtils or holder id field or its layout id.
        // selectedIndex starts at -1, so an id matching no row leaves every item unchecked by the
        // final loop.
        RootActivity activity = WeatherApp.activity();
        ItemState item;

        int viewId = view.getId();
        int selectedIndex = -1;
        if (viewId == ResourceUtils.getId("item_layer_notification_zero")
                || viewId == ResourceUtils.getId("item_layer_notification_extreme")
                || viewId == ResourceUtils.getId("item_layer_notification_morning")
                || viewId == ResourceUtils.getId("item_layer_notification_evening")
                || viewId == ResourceUtils.getId("item_layer_notification_morning_time")
                || viewId == ResourceUtils.getId("item_layer_notification_evening_time")
                || viewId == ResourceUtils.getId("item_layer_icon")
                || viewId == ResourceUtils.getId("item_layer_city")
                || viewId == ResourceUtils.getId("item_layer_style")
                || viewId == ResourceUtils.getId("item_layer_color")) {
            // BarSettings fills the menu itself and reports the position to check, which the final
            // loop then enforces.
            selectedIndex = barSettings.populateOptions(settingsContext, activity, viewId);
        } else if (viewId == ResourceUtils.getId("item_layer_background")
                || viewId == ResourceUtils.getId("item_layer_texture")
                || viewId == ResourceUtils.getId("item_layer_globefix")
                || viewId == ResourceUtils.getId("item_layer_animation")
                || viewId == ResourceUtils.getId("item_layer_alpha")
                || viewId == ResourceUtils.getId("item_layer_quality")
                || viewId == ResourceUtils.getId("item_layer_atmosphere")
                || viewId == ResourceUtils.getId("item_layer_icons")) {
            GraphicsSettings gfx = graphicsSettings;
            Resources resources = activity.getResources();
            // The holder is refreshed before its views are handed to the menu helpers.
            gfx.refresh();
            if (viewId == ResourceUtils.getId("item_layer_background")) {
                setHighlight(gfx.backgroundView, false);
                // The background row opens the gallery image picker instead of a menu. Request
                // code 6436551 is what the activity's result handler receives. Index 0 is then
                // reported, though no items are added here.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                WeatherApp.activity().startActivityForResult(intent, 6436551);
                selectedIndex = 0;
            } else if (viewId != ResourceUtils.firstItemId && viewId != ResourceUtils.getId("item_layer_texture")) {
                // Every option branch follows one pattern. addOption puts the first option into
                // the context, with its label key, base id and the row's value view. addItem adds
                // the rest with consecutive ids. The stored preference becomes selectedIndex, and
                // setOptionState marks the item at that position.
                if (viewId == ResourceUtils.fourthItemId || viewId == ResourceUtils.getId("item_layer_globefix")) {
                    // The globe menu lists off (250) then on (251), matching getGlobeRotate, where
                    // 0 is off.
                    LayoutHelper.addOption(gfx.globeView, true, "anim_off", settingsContext, 250);
                    settingsContext.addItem(251, ResourceUtils.getStringId("anim_on"));
                    selectedIndex = SettingsPrefs.getGlobeRotate(activity);
                    item = ScreenSettingsContext.getItem(selectedIndex);
                    if (selectedIndex == 0) LayoutHelper.setOptionState("anim_off", resources, item, true);
                    if (selectedIndex == 1)
                        LayoutHelper.setOptionState("anim_on", resources, item, true);
                } else if (viewId == ResourceUtils.sixthItemId || viewId == ResourceUtils.getId("item_layer_animation")) {
                    // The animation menu lists on (240) then off (241), matching getAnimMode,
                    // where 0 is on.
                    LayoutHelper.addOption(gfx.animationView, true, "anim_on", settingsContext, 240);
                    settingsContext.addItem(241, ResourceUtils.getStringId("anim_off"));
                    selectedIndex = SettingsPrefs.getAnimMode(activity);
                    item = ScreenSettingsContext.getItem(selectedIndex);

                    if (selectedIndex == 0) LayoutHelper.setOptionState("anim_on", resources, item, true);
                    if (selectedIndex == 1)
                        LayoutHelper.setOptionState("anim_off", resources, item, true);
                } else if (viewId == ResourceUtils.secondItemId || viewId == ResourceUtils.getId("item_layer_quality")) {
                    // Quality uses ids 200 to 202 for low, medium and high. Example: stored mode 1
                    // makes getItem(1) the medium item, which is checked, and the final loop
                    // unchecks the other two.
                    LayoutHelper.addOption(gfx.qualityView, true, "settings_quality_low", settingsContext, 200);
                    settingsContext.addItem(201, ResourceUtils.getStringId("settings_quality_med"));
                    settingsContext.addItem(202, ResourceUtils.getStringId("settings_quality_hi"));
                    selectedIndex = SettingsPrefs.getQualityMode(activity);
                    item = ScreenSettingsContext.getItem(selectedIndex);
                    if (selectedIndex == 0)
                        LayoutHelper.setOptionState("settings_quality_low", resources, item, true);
                    if (selectedIndex == 1)
                        LayoutHelper.setOptionState("settings_quality_med", resources, item, true);
                    if (selectedIndex == 2)
                        LayoutHelper.setOptionState("settings_quality_hi", resources, item, true);
                } else if (viewId == ResourceUtils.thirdItemId || viewId == ResourceUtils.getId("item_layer_atmosphere")) {
                    // Atmosphere lists on (210) then off (211), matching getAtmosphereMode, where
                    // 0 is on.
                    LayoutHelper.addOption(gfx.atmosphereView, true, "settings_atmosphere_on", settingsContext, 210);
                    settingsContext.addItem(211, ResourceUtils.getStringId("settings_atmosphere_off"));
                    selectedIndex = SettingsPrefs.getAtmosphereMode(activity);
                    item = ScreenSettingsContext.getItem(selectedIndex);
                    if (selectedIndex == 0)
                        LayoutHelper.setOptionState("settings_atmosphere_on", resources, item, true);
                    if (selectedIndex == 1)
                        LayoutHelper.setOptionState("settings_atmosphere_off", resources, item, true);
                } else if (viewId == ResourceUtils.fifthItemId || viewId == ResourceUtils.getId("item_layer_icons")) {
                    // The row is highlighted, then three items with one drawable each are added in
                    // the order 221, 222, 220. Positions 0, 1 and 2 therefore line up with the
                    // icons mode labels shown by initSettings.
                    setHighlight(gfx.iconsView, true);
                    int icon220 = ResourceUtils.getDrawableId("pack3");
                    int[] iconResIds = new int[]{icon220};
                    int icon221 = ResourceUtils.getDrawableId("pack1");
                    int[] iconResIds1 = new int[]{icon221};
                    int icon222 = ResourceUtils.getDrawableId("pack2");
                    int[] iconResIds2 = new int[]{icon222};

                    settingsContext.addIconItem(221, GraphicsSettings.getIconLabel(221), iconResIds1);
                    settingsContext.addIconItem(222, GraphicsSettings.getIconLabel(222), iconResIds2);
                    settingsContext.addIconItem(220, GraphicsSettings.getIconLabel(220), iconResIds);

                    selectedIndex = SettingsPrefs.getIconsMode(activity);
                    item = ScreenSettingsContext.getItem(selectedIndex);

                    // Every branch checks the same item fetched above; the getIconLabel results
                    // are discarded.
                    if (selectedIndex == 0) {
                        GraphicsSettings.getIconLabel(221);
                        item.setChecked(true);
                    }
                    if (selectedIndex == 1) {
                        GraphicsSettings.getIconLabel(222);
                        item.setChecked(true);
                    }
                    if (selectedIndex == 2) {
                        GraphicsSettings.getIconLabel(220);
                        item.setChecked(true);
                    }
                } else if (viewId == ResourceUtils.seventhItemId || viewId == ResourceUtils.getId("item_layer_alpha")) {
                    // Alpha offers fixed 25, 50, 75 and 100 percent entries with ids 230 to 233
                    // and no icons.
                    setHighlight(gfx.alphaView, true);
                    settingsContext.addIconItem(230, "25%", null);
                    settingsContext.addIconItem(231, "50%", null);
                    settingsContext.addIconItem(232, "75%", null);
                    settingsContext.addIconItem(233, "100%", null);

                    int alphaPercent = SettingsPrefs.getAlphaPercent(activity);
                    // The stored percent is mapped to a position: 25 to 0, 50 to 1, 75 to 2 and
                    // 100 to 3. Any other value, such as 60, also lands on 2, the 75% entry.
                    if (alphaPercent != 25) {
                        if (alphaPercent != 50) {
                            if (alphaPercent != 75) {
                                if (alphaPercent == 100) {
                                    selectedIndex = 3;
                                } else {
                                    selectedIndex = 2;
                                }
                            } else {
                                selectedIndex = 2;
                            }
                        } else {
                            selectedIndex = 1;
                        }
                    } else {
                        selectedIndex = 0;
                    }

                    item = ScreenSettingsContext.getItem(selectedIndex);

                    // All four branches check the same item, so any index from 0 to 3 checks it.
                    if (selectedIndex == 0) item.setChecked(true);
                    if (selectedIndex == 1) item.setChecked(true);
                    if (selectedIndex == 2) item.setChecked(true);
                    if (selectedIndex == 3) item.setChecked(true);
                }
            } else {
                // Reached for firstItemId or the texture row: off (260), Wi-Fi (261) and on
                // request (262), matching getTexturesMode.
                LayoutHelper.addOption(gfx.textureView, true, "textures_off", settingsContext, 260);
                settingsContext.addItem(261, ResourceUtils.getStringId("textures_wifi"));
                settingsContext.addItem(262, ResourceUtils.getStringId("textures_request"));
                selectedIndex = SettingsPrefs.getTexturesMode(activity);
                item = ScreenSettingsContext.getItem(selectedIndex);
                if (selectedIndex == 0)
                    LayoutHelper.setOptionState("textures_off", resources, item, true);
                if (selectedIndex == 1)
                    LayoutHelper.setOptionState("textures_wifi", resources, item, true);
                if (selectedIndex == 2)
                    LayoutHelper.setOptionState("textures_request", resources, item, true);
            }
        } else if (viewId != ResourceUtils.getId("item_layer_alt") && viewId != ResourceUtils.getId("item_layer_sensor")
                && viewId != ResourceUtils.getId("item_layer_pressure") && viewId != ResourceUtils.getId("item_layer_temperature")
                && viewId != ResourceUtils.getId("item_layer_distance") && viewId != ResourceUtils.getId("item_layer_wind")) {
            // Only ids that are not unit rows reach here. Misc rows are handled in this branch,
            // forecast rows in the next, and unit rows fall to the final else.
            if (viewId == ResourceUtils.getId("item_layer_update") || viewId == ResourceUtils.getId("item_layer_eu")
                    || viewId == ResourceUtils.getId("item_map_provider") || viewId == ResourceUtils.getId("item_layer_service")
                    || viewId == ResourceUtils.getId("item_layer_provider") || viewId == ResourceUtils.getId("item_layer_time_current")
                    || viewId == ResourceUtils.getId("item_layer_timecorrect") || viewId == ResourceUtils.getId("item_layer_temperature_provider")
                    || viewId == ResourceUtils.getId("item_layer_mobile") || viewId == ResourceUtils.getId("item_layer_rate")
                    || viewId == ResourceUtils.getId("item_layer_alerts") || viewId == ResourceUtils.getId("item_layer_share")
                    || viewId == ResourceUtils.getId("item_layer_wallpaper") || viewId == ResourceUtils.getId("item_layer_crimea")
                    || viewId == ResourceUtils.getId("item_layer_sound") || viewId == ResourceUtils.getId("item_layer_tracking")) {
                MiscSettings misc = miscSettings;
                Resources resources = activity.getResources();
                // MiscSettings is refreshed before its item views are handed to addOption.
                misc.refresh();
                if (viewId == ResourceUtils.getId("item_layer_update")) {
                    // Auto-update lists on (850) first, so enabled checks position 0 and disabled
                    // position 1.
                    LayoutHelper.addOption(misc.updateItem, true, "settings_atmosphere_on", settingsContext, 850);
                    settingsContext.addItem(851, ResourceUtils.getStringId("settings_atmosphere_off"));
                    if (SettingsPrefs.isAutoUpdate(activity)) {
                        LayoutHelper.setOptionState("settings_atmosphere_on", resources, ScreenSettingsContext.getItem(0), true);
                        selectedIndex = 0;
                    } else {
                        LayoutHelper.setOptionState("settings_atmosphere_off", resources, ScreenSettingsContext.getItem(1), true);
                        selectedIndex = 1;
                    }
                } else if (viewId != 100 && viewId != ResourceUtils.getId("item_layer_service")) {
                    if (viewId == misc.mapProviderId || viewId == ResourceUtils.getId("item_map_provider")) {
                        // The map provider menu offers two entries but reads no preference;
                        // position 0 is always checked.
                        LayoutHelper.addOption(misc.mapProviderItem, true, "settings_map_provider_windy", settingsContext, 840);
                        settingsContext.addItem(841, ResourceUtils.getStringId("settings_map_provider_old"));
                        LayoutHelper.setOptionState("settings_map_provider_windy", resources, ScreenSettingsContext.getItem(0), true);
                        selectedIndex = 0;
                    } else if (viewId == misc.providerId || viewId == ResourceUtils.getId("item_layer_provider")) {
                        // Provider mode 0 and 1 map to weather_custom (820) and weather_bit (821).
                        LayoutHelper.addOption(misc.providerItem, true, "weather_custom", settingsContext, 820);
                        settingsContext.addItem(821, ResourceUtils.getStringId("weather_bit"));
                        selectedIndex = SettingsPrefs.getProviderMode(activity);
                        item = ScreenSettingsContext.getItem(selectedIndex);
                        if (selectedIndex == 0)
                            LayoutHelper.setOptionState("weather_custom", resources, item, true);
                        if (selectedIndex == 1)
                            LayoutHelper.setOptionState("weather_bit", resources, item, true);
                    } else if (viewId == misc.timeCorrectId || viewId == ResourceUtils.getId("item_layer_timecorrect")) {
                        LayoutHelper.addOption(misc.timeCorrectItem, true, "settings_atmosphere_off", settingsContext, 800);
                        settingsContext.addItem(801, ResourceUtils.getStringId("settings_atmosphere_on"));
                        // Time correction lists off first. Only a stored 1 selects on; any other
                        // value selects off.
                        if (1 == SettingsPrefs.getTimeCorrectMode(activity)) {
                            selectedIndex = 1;
                        } else {
                            selectedIndex = 0;
                        }

                        item = ScreenSettingsContext.getItem(selectedIndex);

                        if (selectedIndex == 0) LayoutHelper.setOptionState("settings_atmosphere_off", resources, item, true);
                        if (selectedIndex == 1) LayoutHelper.setOptionState("settings_atmosphere_on", resources, item, true);
                    } else if (viewId == misc.timeCurrentId || viewId == ResourceUtils.getId("item_layer_time_current")) {
                        // Current time comes from the device clock (810) or GMT (811), chosen by
                        // getTimeCurrentMode.
                        LayoutHelper.addOption(misc.timeCurrentItem, true, "settings_current_time_device", settingsContext, 810);
                        settingsContext.addItem(811, ResourceUtils.getStringId("settings_current_time_gmt"));
                        selectedIndex = SettingsPrefs.getTimeCurrentMode(activity);
                        item = ScreenSettingsContext.getItem(selectedIndex);
                        if (selectedIndex == 0)
                            LayoutHelper.setOptionState("settings_current_time_device", resources, item, true);
                        if (selectedIndex == 1)
                            LayoutHelper.setOptionState("settings_current_time_gmt", resources, item, true);
                    } else if (viewId == misc.tempProviderId || viewId == ResourceUtils.getId("item_layer_temperature_provider")) {
                        // Temperature data source: the station entry (580) or the _48 entry (581).
                        LayoutHelper.addOption(misc.tempProviderItem, true, "settings_temperature_data_station", settingsContext, 580);
                        settingsContext.addItem(581, ResourceUtils.getStringId("settings_temperature_data_48"));
                        selectedIndex = SettingsPrefs.getTempProviderMode(activity);
                        item = ScreenSettingsContext.getItem(selectedIndex);
                        if (selectedIndex == 0)
                            LayoutHelper.setOptionState("settings_temperature_data_station", resources, item, true);
                        if (selectedIndex == 1)
                            LayoutHelper.setOptionState("settings_temperature_data_48", resources, item, true);
                    } else if (viewId == misc.crimeaId || viewId == ResourceUtils.getId("item_layer_crimea")) {
                        // getCrimeaMode takes no activity, and its 0 or 1 result indexes the
                        // entries 500 and 501.
                        LayoutHelper.addOption(misc.crimeaItem, true, "settings_crimea_russia", settingsContext, 500);
                        settingsContext.addItem(501, ResourceUtils.getStringId("settings_crimea_ukraine"));
                        selectedIndex = SettingsPrefs.getCrimeaMode();
                        item = ScreenSettingsContext.getItem(selectedIndex);
                        if (selectedIndex == 0)
                            LayoutHelper.setOptionState("settings_crimea_russia", resources, item, true);
                        if (selectedIndex == 1)
                            LayoutHelper.setOptionState("settings_crimea_ukraine", resources, item, true);
                    } else if (viewId == misc.soundId || viewId == ResourceUtils.getId("item_layer_sound")) {
                        // The on/off toggles from here on list off first, so a true flag maps to
                        // position 1.
                        LayoutHelper.addOption(misc.soundItem, true, "settings_atmosphere_off", settingsContext, 510);
                        settingsContext.addItem(511, ResourceUtils.getStringId("settings_atmosphere_on"));
                        selectedIndex = SettingsPrefs.isSoundEnabled(activity) ? 1 : 0;
                        item = ScreenSettingsContext.getItem(selectedIndex);
                        if (selectedIndex == 0)
                            LayoutHelper.setOptionState("settings_atmosphere_off", resources, item, true);
                        if (selectedIndex == 1)
                            LayoutHelper.setOptionState("settings_atmosphere_on", resources, item, true);
                    } else if (viewId == misc.wallpaperId || viewId == ResourceUtils.getId("item_layer_wallpaper")) {
                        LayoutHelper.addOption(misc.wallpaperItem, true, "settings_atmosphere_off", settingsContext, 530);
                        settingsContext.addItem(531, ResourceUtils.getStringId("settings_atmosphere_on"));
                        // The wallpaper state comes from the holder via isWallpaperSet rather than
                        // from SettingsPrefs.
                        selectedIndex = misc.isWallpaperSet(activity) ? 1 : 0;
                        item = ScreenSettingsContext.getItem(selectedIndex);
                        if (selectedIndex == 0)
                            LayoutHelper.setOptionState("settings_atmosphere_off", resources, item, true);
                        if (selectedIndex == 1)
                            LayoutHelper.setOptionState("settings_atmosphere_on", resources, item, true);
                    } else if (viewId == misc.trackingId || viewId == ResourceUtils.getId("item_layer_tracking")) {
                        LayoutHelper.addOption(misc.trackingItem, true, "settings_atmosphere_off", settingsContext, 520);
                        settingsContext.addItem(521, ResourceUtils.getStringId("settings_atmosphere_on"));
                        // For tracking, only a stored 1 counts as on.
                        if (1 == SettingsPrefs.getTrackingMode(activity)) {
                            selectedIndex = 1;
                        } else {
                            selectedIndex = 0;
                        }

                        item = ScreenSettingsContext.getItem(selectedIndex);

                        if (selectedIndex == 0) LayoutHelper.setOptionState("settings_atmosphere_off", resources, item, true);
                        if (selectedIndex == 1) LayoutHelper.setOptionState("settings_atmosphere_on", resources, item, true);
                    } else if (viewId == misc.shareId || viewId == ResourceUtils.getId("item_layer_share")) {
                        // Share uses its own off and on labels, ids 540 and 541.
                        LayoutHelper.addOption(misc.shareItem, true, "setting_share_off", settingsContext, 540);
                        settingsContext.addItem(541, ResourceUtils.getStringId("setting_share_on"));
                        selectedIndex = SettingsPrefs.isShareEnabled(activity) ? 1 : 0;
                        item = ScreenSettingsContext.getItem(selectedIndex);
                        if (selectedIndex == 0)
                            LayoutHelper.setOptionState("setting_share_off", resources, item, true);
                        if (selectedIndex == 1)
                            LayoutHelper.setOptionState("setting_share_on", resources, item, true);
                    } else if (viewId == misc.alertsId || viewId == ResourceUtils.getId("item_layer_alerts")) {
                        LayoutHelper.addOption(misc.alertsItem, true, "settings_atmosphere_off", settingsContext, 550);
                        settingsContext.addItem(551, ResourceUtils.getStringId("settings_atmosphere_on"));
                        selectedIndex = SettingsPrefs.isAlertsEnabled(activity) ? 1 : 0;
                        item = ScreenSettingsContext.getItem(selectedIndex);
                        if (selectedIndex == 0)
                            LayoutHelper.setOptionState("settings_atmosphere_off", resources, item, true);
                        if (selectedIndex == 1)
                            LayoutHelper.setOptionState("settings_atmosphere_on", resources, item, true);
                    } else if (viewId == misc.mobileId || viewId == ResourceUtils.getId("item_layer_mobile")) {
                        // Mobile data: Wi-Fi only (560) or cellular (561), chosen by
                        // getMobileMode.
                        LayoutHelper.addOption(misc.mobileItem, true, "settings_mobile_wifi", settingsContext, 560);
                        settingsContext.addItem(561, ResourceUtils.getStringId("settings_mobile_cell"));
                        selectedIndex = SettingsPrefs.getMobileMode(activity);
                        item = ScreenSettingsContext.getItem(selectedIndex);
                        if (selectedIndex == 0)
                            LayoutHelper.setOptionState("settings_mobile_wifi", resources, item, true);
                        if (selectedIndex == 1)
                            LayoutHelper.setOptionState("settings_mobile_cell", resources, item, true);
                    } else if (viewId == misc.rateId || viewId == ResourceUtils.getId("item_layer_rate")) {
                        // Six rate entries, ids 570 to 575, go in the order 1, 2, 3, 4, 6, 5. The
                        // getRateMode value is the menu position, so stored 4 selects
                        // settings_rate_6 and stored 5 selects settings_rate_5.
                        LayoutHelper.addOption(misc.rateItem, true, "settings_rate_1", settingsContext, 570);
                        settingsContext.addItem(571, ResourceUtils.getStringId("settings_rate_2"));
                        settingsContext.addItem(572, ResourceUtils.getStringId("settings_rate_3"));
                        settingsContext.addItem(573, ResourceUtils.getStringId("settings_rate_4"));
                        settingsContext.addItem(574, ResourceUtils.getStringId("settings_rate_6"));
                        settingsContext.addItem(575, ResourceUtils.getStringId("settings_rate_5"));
                        selectedIndex = SettingsPrefs.getRateMode(activity);
                        item = ScreenSettingsContext.getItem(selectedIndex);
                        if (selectedIndex == 0)
                            LayoutHelper.setOptionState("settings_rate_1", resources, item, true);
                        if (selectedIndex == 1)
                            LayoutHelper.setOptionState("settings_rate_2", resources, item, true);
                        if (selectedIndex == 2)
                            LayoutHelper.setOptionState("settings_rate_3", resources, item, true);
                        if (selectedIndex == 3)
                            LayoutHelper.setOptionState("settings_rate_4", resources, item, true);
                        if (selectedIndex == 4)
                            LayoutHelper.setOptionState("settings_rate_6", resources, item, true);
                        if (selectedIndex == 5)
                            LayoutHelper.setOptionState("settings_rate_5", resources, item, true);
                    }
                } else {
                    // The service menu lists on (830) first, so an enabled service checks position
                    // 0 and a disabled one position 1.
                    LayoutHelper.addOption(misc.serviceItem, true, "settings_atmosphere_on", settingsContext, 830);
                    settingsContext.addItem(831, ResourceUtils.getStringId("settings_atmosphere_off"));
                    if (SettingsPrefs.isServiceEnabled(activity)) {
                        LayoutHelper.setOptionState("settings_atmosphere_on", resources, ScreenSettingsContext.getItem(0), true);
                        selectedIndex = 0;
                    } else {
                        LayoutHelper.setOptionState("settings_atmosphere_off", resources, ScreenSettingsContext.getItem(1), true);
                        selectedIndex = 1;
                    }
                }
            } else if (viewId == ResourceUtils.getId("item_layer_weekends") || viewId == ResourceUtils.getId("item_layer_info_style")
                    || viewId == ResourceUtils.getId("item_layer_period") || viewId == ResourceUtils.getId("item_layer_comfort") ||
                    viewId == ResourceUtils.getId("item_layer_yesterday")) {
                ForecastSettings forecast = forecastSettings;
                Resources resources = activity.getResources();

                // Forecast rows refresh their holder, then use the same addOption and addItem
                // pattern.
                forecast.refresh();

                if (viewId == ResourceUtils.fourthItemId || viewId == ResourceUtils.getId("item_layer_weekends")) {
                    // Weekends lists key_weekends_0 (740), key_weekends_1 (741) and key_weekends_2
                    // (742), with the stored mode as the position.
                    LayoutHelper.addOption((TextView) forecast.weekendsView, true, "key_weekends_0", settingsContext, 740);
                    settingsContext.addItem(741, ResourceUtils.getStringId("key_weekends_1"));
                    settingsContext.addItem(742, ResourceUtils.getStringId("key_weekends_2"));
                    selectedIndex = SettingsPrefs.getWeekendsMode(activity);
                    item = ScreenSettingsContext.getItem(selectedIndex);
                    if (selectedIndex == 0) LayoutHelper.setOptionState("key_weekends_0", resources, item, true);
                    if (selectedIndex == 1) LayoutHelper.setOptionState("key_weekends_1", resources, item, true);
                    if (selectedIndex == 2) LayoutHelper.setOptionState("key_weekends_2", resources, item, true);
                } else if (viewId == ResourceUtils.getId("item_layer_info_style")) {
                    // Info style always checks fc_style_new at position 0; no preference is read.
                    LayoutHelper.addOption((TextView) forecast.infoStyleView, true, "fc_style_new", settingsContext, 730);
                    settingsContext.addItem(731, ResourceUtils.getStringId("fc_style_old"));
                    LayoutHelper.setOptionState("fc_style_new", resources, ScreenSettingsContext.getItem(0), true);
                    selectedIndex = 0;
                } else if (viewId == ResourceUtils.firstItemId || viewId == ResourceUtils.getId("item_layer_period")) {
                    // Period uses the labels 1, 2, 4 and 6 with ids 700 to 703, and getPeriodMode
                    // gives the position.
                    LayoutHelper.addOption((TextView) forecast.periodView, true, "settings_period_1", settingsContext, 700);
                    settingsContext.addItem(701, ResourceUtils.getStringId("settings_period_2"));
                    settingsContext.addItem(702, ResourceUtils.getStringId("settings_period_4"));
                    settingsContext.addItem(703, ResourceUtils.getStringId("settings_period_6"));
                    selectedIndex = SettingsPrefs.getPeriodMode(activity);
                    item = ScreenSettingsContext.getItem(selectedIndex);
                    if (selectedIndex == 0) LayoutHelper.setOptionState("settings_period_1", resources, item, true);
                    if (selectedIndex == 1) LayoutHelper.setOptionState("settings_period_2", resources, item, true);
                    if (selectedIndex == 2) LayoutHelper.setOptionState("settings_period_4", resources, item, true);
                    if (selectedIndex == 3) LayoutHelper.setOptionState("settings_period_6", resources, item, true);
                } else if (viewId == ResourceUtils.secondItemId || viewId == ResourceUtils.getId("item_layer_comfort")) {
                    // Comfort trend lists on (710) then off (711).
                    LayoutHelper.addOption((TextView) forecast.comfortView, true, "settings_comfort_trend_on", settingsContext, 710);
                    settingsContext.addItem(711, ResourceUtils.getStringId("settings_comfort_trend_off"));
                    selectedIndex = SettingsPrefs.getComfortMode(activity);
                    item = ScreenSettingsContext.getItem(selectedIndex);
                    if (selectedIndex == 0)
                        LayoutHelper.setOptionState("settings_comfort_trend_on", resources, item, true);
                    if (selectedIndex == 1)
                        LayoutHelper.setOptionState("settings_comfort_trend_off", resources, item, true);
                } else if (viewId == ResourceUtils.thirdItemId || viewId == ResourceUtils.getId("item_layer_yesterday")) {
                    // Conditions lists on (720) then off (721).
                    LayoutHelper.addOption((TextView) forecast.conditionsView, true, "key_conditions_on", settingsContext, 720);
                    settingsContext.addItem(721, ResourceUtils.getStringId("key_conditions_off"));
                    selectedIndex = SettingsPrefs.getConditionsMode(activity);
                    item = ScreenSettingsContext.getItem(selectedIndex);
                    if (selectedIndex == 0)
                        LayoutHelper.setOptionState("key_conditions_on", resources, item, true);
                    if (selectedIndex == 1)
                        LayoutHelper.setOptionState("key_conditions_off", resources, item, true);
                }
            }
        } else {
            UnitSettings units = unitsSettings;
            Resources resources = activity.getResources();

            // Unit rows refresh their holder, then build the menu for the clicked unit.
            units.refresh();

            if (viewId == ResourceUtils.sixthItemId || viewId == ResourceUtils.getId("item_layer_alt")) {
                // Altitude lists use (360) then not use (361).
                LayoutHelper.addOption((TextView) units.altitudeView, true, "setting_pressure_altitude_use", settingsContext, 360);
                settingsContext.addItem(361, ResourceUtils.getStringId("setting_pressure_altitude_not_use"));
                selectedIndex = SettingsPrefs.getAltitudeMode(activity);
                item = ScreenSettingsContext.getItem(selectedIndex);
                if (selectedIndex == 0)
                    LayoutHelper.setOptionState("setting_pressure_altitude_use", resources, item, true);
                if (selectedIndex == 1)
                    LayoutHelper.setOptionState("setting_pressure_altitude_not_use", resources, item, true);
            } else if (viewId == ResourceUtils.fifthItemId || viewId == ResourceUtils.getId("item_layer_sensor")) {
                // Pressure source lists device (350) then meteo (351).
                LayoutHelper.addOption((TextView) units.sensorView, true, "setting_sensor_pressure_device", settingsContext, 350);
                settingsContext.addItem(351, ResourceUtils.getStringId("setting_sensor_pressure_meteo"));
                selectedIndex = SettingsPrefs.getSensorSource(activity);
                item = ScreenSettingsContext.getItem(selectedIndex);
                if (selectedIndex == 0)
                    LayoutHelper.setOptionState("setting_sensor_pressure_device", resources, item, true);
                if (selectedIndex == 1)
                    LayoutHelper.setOptionState("setting_sensor_pressure_meteo", resources, item, true);
            } else if (viewId == ResourceUtils.fourthItemId || viewId == ResourceUtils.getId("item_layer_pressure")) {
                // Pressure builds its menu with addItem only, with no addOption, after
                // highlighting the value view's row. Items go in the order torr, mb, kpa, at, atm,
                // psi, kv, hpa, matching pressure indexes 0 to 7 in initSettings, while their ids
                // 342, 340, 343 to 346, 341 and 347 are not in that order. Example: stored 7
                // selects the eighth item, id 347, hPa.
                setHighlight((TextView) units.pressureView, true);
                settingsContext.addItem(342, resolveLocalizedId("settings_pressure_torr"));
                settingsContext.addItem(340, resolveLocalizedId("settings_pressure_mb"));
                settingsContext.addItem(343, resolveLocalizedId("settings_pressure_kpa"));
                settingsContext.addItem(344, resolveLocalizedId("settings_pressure_at"));
                settingsContext.addItem(345, resolveLocalizedId("settings_pressure_atm"));
                settingsContext.addItem(346, resolveLocalizedId("settings_pressure_psi"));
                settingsContext.addItem(341, resolveLocalizedId("settings_pressure_kv"));
                settingsContext.addItem(347, resolveLocalizedId("settings_pressure_hpa"));
                selectedIndex = SettingsPrefs.getPressureUnit(activity);
                item = ScreenSettingsContext.getItem(selectedIndex);
                // Whatever the index, the same fetched item is checked; the looked-up strings are
                // discarded.
                if (selectedIndex == 7) {
                    resources.getString(resolveLocalizedId("settings_pressure_hpa"));
                    item.setChecked(true);
                }
                if (selectedIndex == 1) {
                    resources.getString(resolveLocalizedId("settings_pressure_mb"));
                    item.setChecked(true);
                }
                if (selectedIndex == 6) {
                    resources.getString(resolveLocalizedId("settings_pressure_kv"));
                    item.setChecked(true);
                }
                if (selectedIndex == 0) {
                    resources.getString(resolveLocalizedId("settings_pressure_torr"));
                    item.setChecked(true);
                }
                if (selectedIndex == 2) {
                    resources.getString(resolveLocalizedId("settings_pressure_kpa"));
                    item.setChecked(true);
                }
                if (selectedIndex == 3) {
                    resources.getString(resolveLocalizedId("settings_pressure_at"));
                    item.setChecked(true);
                }
                if (selectedIndex == 4) {
                    resources.getString(resolveLocalizedId("settings_pressure_atm"));
                    item.setChecked(true);
                }
                if (selectedIndex == 5) {
                    resources.getString(resolveLocalizedId("settings_pressure_psi"));
                    item.setChecked(true);
                }
            } else if (viewId == ResourceUtils.firstItemId || viewId == ResourceUtils.getId("item_layer_temperature")) {
                // Temperature lists Celsius (330) then Fahrenheit (331).
                LayoutHelper.addOption((TextView) units.temperatureView, true, "settings_temperature_c", settingsContext, 330);
                settingsContext.addItem(331, ResourceUtils.getStringId("settings_temperature_f"));
                selectedIndex = SettingsPrefs.getTempUnit(activity);
                item = ScreenSettingsContext.getItem(selectedIndex);
                if (selectedIndex == 0)
                    LayoutHelper.setOptionState("settings_temperature_c", resources, item, true);
                if (selectedIndex == 1)
                    LayoutHelper.setOptionState("settings_temperature_f", resources, item, true);
            } else if (viewId == ResourceUtils.secondItemId || viewId == ResourceUtils.getId("item_layer_distance")) {
                // Distance lists kilometers (310) then miles (311).
                LayoutHelper.addOption((TextView) units.distanceView, true, "settings_distance_km", settingsContext, 310);
                settingsContext.addItem(311, ResourceUtils.getStringId("settings_distance_ml"));
                selectedIndex = SettingsPrefs.getDistanceUnit(activity);
                item = ScreenSettingsContext.getItem(selectedIndex);
                if (selectedIndex == 1)
                    LayoutHelper.setOptionState("settings_distance_ml", resources, item, true);
                if (selectedIndex == 0)
                    LayoutHelper.setOptionState("settings_distance_km", resources, item, true);
            } else if (viewId == ResourceUtils.thirdItemId || viewId == ResourceUtils.getId("item_layer_wind")) {
                // Wind items go in the order m/s, km/h, mph, knots, Beaufort, matching wind
                // indexes 0 to 4, while their ids are 322, 321, 320, 323 and 324. Example: stored
                // 2 selects the third item, id 320, mph.
                setHighlight((TextView) units.windView, true);
                settingsContext.addItem(322, resolveLocalizedId("settings_wind_ms"));
                settingsContext.addItem(321, resolveLocalizedId("settings_wind_kmh"));
                settingsContext.addItem(320, resolveLocalizedId("settings_wind_mph"));
                settingsContext.addItem(323, resolveLocalizedId("settings_wind_knots"));
                settingsContext.addItem(324, resolveLocalizedId("settings_wind_beaufort"));
                selectedIndex = SettingsPrefs.getWindUnit(activity);
                item = ScreenSettingsContext.getItem(selectedIndex);
                if (selectedIndex == 2) {
                    resources.getString(resolveLocalizedId("settings_wind_mph"));
                    item.setChecked(true);
                }
                if (selectedIndex == 1) {
                    resources.getString(resolveLocalizedId("settings_wind_kmh"));
                    item.setChecked(true);
                }
                if (selectedIndex == 0) {
                    resources.getString(resolveLocalizedId("settings_wind_ms"));
                    item.setChecked(true);
                }
                if (selectedIndex == 3) {
                    resources.getString(resolveLocalizedId("settings_wind_knots"));
                    item.setChecked(true);
                }
                if (selectedIndex == 4) {
                    resources.getString(resolveLocalizedId("settings_wind_beaufort"));
                    item.setChecked(true);
                }
            }
        }

        // Makes the check exclusive over the shared static items list: only the item at
        // selectedIndex stays checked. With selectedIndex at -1, as when no row matched, every
        // item ends unchecked. The loop also clears any item checked earlier at another position.
        for (int index = 0; index < ScreenSettingsContext.items.size(); index++) {
            ScreenSettingsContext.items.get(index).setChecked(index == selectedIndex);
        }
    }
}
