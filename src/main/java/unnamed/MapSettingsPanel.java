/*
 * Drives two different settings screens from one class, chosen by constructor. One fills the
 * wallpaper settings rows (atmosphere, quality, scroll speeds, location, animation, zoom) from
 * stored preferences. The other builds a radar map panel in code, with one opacity group per
 * weather layer, a map style selector and close buttons. The Object fields are shared slots whose
 * runtime type depends on which constructor ran, so every later method casts them to the shape its
 * mode set up. Wallpaper-mode helpers and panel-mode helpers each expect the matching constructor
 * to have run first, and listeners created here call back into this object to keep labels, seek
 * bars and preset selectors in step.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.RippleDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.Data.CityItem;
import app.RootActivity;
import app.Screens.ScreenSettings;
import app.Wallpaper.MyWallpaper_Settings;

import java.util.Locale;

/**
 * Builds either the wallpaper settings rows or the map layer settings panel and keeps their labels in sync.
 */
public final class MapSettingsPanel {
    /**
     * Opacity percentages offered as one-tap presets. A stored opacity selects a preset only on an
     * exact match, so 60 leaves none selected.
     */
    public static final int[] OPACITY_PRESETS = {25, 50, 75, 100};
    /**
     * In wallpaper mode these slots hold the value TextView of each settings row. In panel mode
     * they hold the RadarPanel, its UiDimens, and arrays indexed by layer id (radio buttons,
     * control groups, seek bars, percent labels, preset selectors), so the names do not describe
     * the panel-mode contents.
     */
    public Object atmosphereValue = null;
    public Object qualityValue = null;
    public Object horizontalSpeedValue = null;
    public Object verticalSpeedValue = null;
    public Object opacityValue = null;
    public Object locationValue = null;
    public Object zoomValue = null;

    /**
     * Speed section header in wallpaper mode. In panel mode it is the container that holds the
     * scroll view and is resized by layoutPanel.
     */
    public RelativeLayout wrapperLayout = null;
    /**
     * Horizontal speed row in wallpaper mode. In panel mode it is the host layout the panel is
     * attached to, whose layout params layoutPanel rewrites.
     */
    public ViewGroup horizontalSpeedRow = null;
    /**
     * Vertical speed row in wallpaper mode. In panel mode it is a copy of the wrapper's initial
     * layout params, which layoutPanel uses to restore the wrapper's size when no keep-out
     * rectangle is given.
     */
    public Object verticalSpeedRow = null;

    /**
     * Wallpaper-mode constructor. For each row it sets the title from a string resource with
     * colons stripped, keeps the value TextView in a field, registers the row for the activity's
     * context menu, and shows the stored option.
     */
    public MapSettingsPanel(MyWallpaper_Settings activity, LinearLayout settings_frame) {
        Resources res = activity.getResources();

        settings_frame.setBackgroundColor(Color.TRANSPARENT);

        // HEADER
        RelativeLayout relativeLayout = settings_frame.findViewById(ResourceUtils.getIdentifier(activity, "header_layout"));
        TextView item_text = (TextView) relativeLayout.findViewById(ResourceUtils.getIdentifier(activity, "item_text"));
        // The header title goes through the same colon stripping as the row titles and is then
        // uppercased.
        item_text.setText(ScreenSettings.stripColons(res.getString(ResourceUtils.getStringResId(activity, "key_Settings"))).toUpperCase());

        // ATMOSPHERE EFFECT
        RelativeLayout NN = settings_frame.findViewById(ResourceUtils.getIdentifier(activity, "settings_atmosphere"));
        ((TextView) NN.findViewById(ResourceUtils.getIdentifier(activity, "item_up"))).setText(ScreenSettings.stripColons(res.getString(ResourceUtils.getStringResId(activity, "settings_atmosphere"))));
        TextView item_value = (TextView) NN.findViewById(ResourceUtils.getIdentifier(activity, "item_down"));
        // The row is registered so the activity's context menu can open on it, and setupItem then
        // applies the shared row setup; the same three steps repeat for every row below.
        activity.registerForContextMenu(NN);
        MyWallpaper_Settings.setupItem(NN);
        atmosphereValue = item_value;
        final int atmosphereOption = SettingsReader.getAtmosphere(activity);
        // Only options 0 and 1 have labels. Any other stored value leaves the layout's default
        // text in place.
        switch (atmosphereOption) {
            case 0:
                item_value.setText(ResourceUtils.getStringResId(activity, "settings_atmosphere_off"));
                break;
            case 1:
                item_value.setText(ResourceUtils.getStringResId(activity, "settings_atmosphere_on"));
                break;
        }

        // RENDERING QUALITY
        NN = settings_frame.findViewById(ResourceUtils.getIdentifier(activity, "settings_quality"));
        ((TextView) NN.findViewById(ResourceUtils.getIdentifier(activity, "item_up"))).setText(ScreenSettings.stripColons(res.getString(ResourceUtils.getStringResId(activity, "settings_quality"))));
        qualityValue = (TextView) NN.findViewById(ResourceUtils.getIdentifier(activity, "item_down"));
        activity.registerForContextMenu(NN);
        MyWallpaper_Settings.setupItem(NN);
        final int qualityOption = SettingsReader.getQuality(activity);
        // Options 0, 1 and 2 map to low, medium and high. Other values leave the text untouched.
        switch (qualityOption) {
            case 0:
                ((TextView) qualityValue).setText(ResourceUtils.getStringResId(activity, "settings_quality_low"));
                break;
            case 1:
                ((TextView) qualityValue).setText(ResourceUtils.getStringResId(activity, "settings_quality_med"));
                break;
            case 2:
                ((TextView) qualityValue).setText(ResourceUtils.getStringResId(activity, "settings_quality_hi"));
                break;
        }

        // HORIZONTAL & VERTICAL SCROLL SPEED
        wrapperLayout = settings_frame.findViewById(ResourceUtils.getIdentifier(activity, "wallpaper_speed"));
        ((TextView) wrapperLayout.findViewById(ResourceUtils.getIdentifier(activity, "item_text"))).setText(ScreenSettings.stripColons(res.getString(ResourceUtils.getStringResId(activity, "wallpaper_speed"))).toUpperCase());
        // HORIZONTAL
        horizontalSpeedRow = (RelativeLayout) settings_frame.findViewById(ResourceUtils.getIdentifier(activity, "wallpaper_speed_horizontal"));
        ((TextView) horizontalSpeedRow.findViewById(ResourceUtils.getIdentifier(activity, "item_up"))).setText(ScreenSettings.stripColons(res.getString(ResourceUtils.getStringResId(activity, "wallpaper_speed_horizontal"))));
        horizontalSpeedValue = (TextView) horizontalSpeedRow.findViewById(ResourceUtils.getIdentifier(activity, "item_down"));
        activity.registerForContextMenu((View) horizontalSpeedRow);
        MyWallpaper_Settings.setupItem((RelativeLayout) horizontalSpeedRow);
        final int horizontalSpeedOption = SettingsReader.getHorizontalSpeed(activity);
        // The label is simply the option number for 0 through 4. A value outside that range keeps
        // whatever text the layout already had.
        switch (horizontalSpeedOption) {
            case 0:
                ((TextView) horizontalSpeedValue).setText("0");
                break;
            case 1:
                ((TextView) horizontalSpeedValue).setText("1");
                break;
            case 2:
                ((TextView) horizontalSpeedValue).setText("2");
                break;
            case 3:
                ((TextView) horizontalSpeedValue).setText("3");
                break;
            case 4:
                ((TextView) horizontalSpeedValue).setText("4");
                break;
        }
        // VERTICAL
        verticalSpeedRow = (RelativeLayout) settings_frame.findViewById(ResourceUtils.getIdentifier(activity, "wallpaper_speed_vertical"));
        ((TextView) ((RelativeLayout) verticalSpeedRow).findViewById(ResourceUtils.getIdentifier(activity, "item_up"))).setText(ScreenSettings.stripColons(res.getString(ResourceUtils.getStringResId(activity, "wallpaper_speed_vertical"))));
        verticalSpeedValue = (TextView) ((RelativeLayout) verticalSpeedRow).findViewById(ResourceUtils.getIdentifier(activity, "item_down"));
        activity.registerForContextMenu((View) verticalSpeedRow);
        MyWallpaper_Settings.setupItem((RelativeLayout) verticalSpeedRow);
        final int verticalSpeedOption = SettingsReader.getVerticalSpeed(activity);
        // Same mapping as the horizontal row: 0 to 4 are shown as digits, and anything else leaves
        // the text unchanged.
        switch (verticalSpeedOption) {
            case 0:
                ((TextView) verticalSpeedValue).setText("0");
                break;
            case 1:
                ((TextView) verticalSpeedValue).setText("1");
                break;
            case 2:
                ((TextView) verticalSpeedValue).setText("2");
                break;
            case 3:
                ((TextView) verticalSpeedValue).setText("3");
                break;
            case 4:
                ((TextView) verticalSpeedValue).setText("4");
                break;
        }

        // SELECT WEATHER LOCATION
        RelativeLayout item_layer_city_layout = settings_frame.findViewById(ResourceUtils.getIdentifier(activity, "item_layer_city"));
        ((TextView) item_layer_city_layout.findViewById(ResourceUtils.getIdentifier(activity, "item_up"))).setText(ScreenSettings.stripColons(res.getString(ResourceUtils.getStringResId(activity, "settings_bar_location"))));
        locationValue = (TextView) item_layer_city_layout.findViewById(ResourceUtils.getIdentifier(activity, "item_down"));
        activity.registerForContextMenu((View) item_layer_city_layout);
        MyWallpaper_Settings.setupItem(item_layer_city_layout);
        // The location row's text depends on the selected city, so it is filled by the shared
        // helper, which can be called again later to refresh it.
        updateLocationLabel();

        // WALLPAPER ANIMATION EFFECTS
        NN = settings_frame.findViewById(ResourceUtils.getIdentifier(activity, "wp_animation"));
        ((TextView) NN.findViewById(ResourceUtils.getIdentifier(activity, "item_up"))).setText(ScreenSettings.stripColons(res.getString(ResourceUtils.getStringResId(activity, "wp_animation"))));
        opacityValue = (TextView) NN.findViewById(ResourceUtils.getIdentifier(activity, "item_down"));
        activity.registerForContextMenu(NN);
        MyWallpaper_Settings.setupItem(NN);
        // The animation row reuses the atmosphere on/off strings for its two states.
        final int animationOption = SettingsReader.getAnimation(activity);
        switch (animationOption) {
            case 0:
                ((TextView) opacityValue).setText(ResourceUtils.getStringResId(activity, "settings_atmosphere_off"));
                break;
            case 1:
                ((TextView) opacityValue).setText(ResourceUtils.getStringResId(activity, "settings_atmosphere_on"));
                break;
        }
        // Runs after the animation row is set up, so the speed section and both speed rows stay
        // visible only when animation is on.
        updateVerticalVisibility(activity);

        // ZOOM
        RelativeLayout zoomRelativeLayout = settings_frame.findViewById(ResourceUtils.getIdentifier(activity, "wp_zoom"));
        TextView zoomUp = (TextView) zoomRelativeLayout.findViewById(ResourceUtils.getIdentifier(activity, "item_up"));
        // The zoom title is fixed per language rather than read from resources: Russian for a "ru"
        // locale, English otherwise.
        String lang = Locale.getDefault().getLanguage();
        if (lang.equalsIgnoreCase("ru")) {
            zoomUp.setText("Увеличение");
        } else {
            zoomUp.setText("Zoom");
        }
        TextView value = (TextView) zoomRelativeLayout.findViewById(ResourceUtils.getIdentifier(activity, "item_down"));
        zoomValue = value;
        SeekBar seekBar = (SeekBar) zoomRelativeLayout.findViewById(ResourceUtils.getIdentifier(activity, "seekBar"));
        int realZoom;
        try {
            // If reading fails, the value falls back to 100 without anything being written back.
            realZoom = PrefsHelper.getInt(activity, "com.deluxeware.weathernow.datawallv2", "zoom");
        } catch (Exception ignored) {
            realZoom = 100;
        }
        if (realZoom == -1) {
            // No stored zoom yet: store the default
            try {
                realZoom = 100;
                PrefsHelper.putInt(activity, "com.deluxeware.weathernow.datawallv2", "zoom", 100);
            } catch (Exception ignored) {
            }
        }
        // The label shows the raw zoom percentage, e.g. "100%", not the seek bar position.
        value.setText(realZoom + "%");

        // Seek bar progress is the zoom minus 50, scaled over a range of 250
        int max = 250;
        int maxNormalized = 100;
        seekBar.setMax(maxNormalized);
        // Maps zoom onto the 0–100 seek range as (zoom - 50) / 250 * 100, truncated. The default
        // 100 gives 20, 50 gives 0 and 300 gives 100. A zoom below 50 yields a negative progress,
        // which SeekBar clamps to 0.
        int valueNormalized = ((int) (((float) (realZoom - 50)) / ((float) (max - 0)) * 100));
        seekBar.setProgress(valueNormalized);
        // The listener receives this object and the activity; changes to the bar are handled
        // there, not in this constructor.
        seekBar.setOnSeekBarChangeListener(new SeekListener(this, activity, (byte) 2));
    }

    /**
     * Panel-mode constructor. It builds the whole panel in code inside the host layout: a scroll
     * view holding a header, one group per displayed layer, a map style selector and a Done
     * button. It ends by syncing the checks with the active layer.
     */
    public MapSettingsPanel(RadarPanel panel, RelativeLayout layout) {
        // Every array is sized by the number of WeatherLayerType values and indexed by layer.id,
        // so each id must lie below that count. Layers not shown in the panel leave null slots.
        this.horizontalSpeedValue = new RadioButton[WeatherLayerType.values().length];
        this.verticalSpeedValue = new LinearLayout[WeatherLayerType.values().length];
        this.opacityValue = new SeekBar[WeatherLayerType.values().length];
        this.locationValue = new TextView[WeatherLayerType.values().length];
        this.zoomValue = new PresetSelector[WeatherLayerType.values().length];
        this.atmosphereValue = panel;
        this.qualityValue = panel.dimens;
        this.horizontalSpeedRow = layout;
        RootActivity activity = panel.activity;
        // The host layout's own close view is hidden and unhooked. The panel supplies its own
        // close button and Done button instead.
        ImageView close = layout.findViewById(ViewIds.close);
        close.setVisibility(View.GONE);
        close.setOnClickListener(null);

        wrapperLayout = new RelativeLayout(activity);
        int width = ((UiDimens) qualityValue).panelWidth();
        RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        panelParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layout.addView(wrapperLayout, panelParams);
        // Copied before layoutPanel ever runs, so it keeps the initial panel width and
        // WRAP_CONTENT height for later restoring.
        verticalSpeedRow = new RelativeLayout.LayoutParams(panelParams);

        PanelScrollView scrollView = new PanelScrollView(activity, panel);
        scrollView.setVerticalScrollBarEnabled(false);
        // Turning off padding clipping lets the content scroll through the padding area instead of
        // being cut at its edge.
        scrollView.setClipToPadding(false);
        wrapperLayout.addView(scrollView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(((UiDimens) qualityValue).dp(16), ((UiDimens) qualityValue).dp(8), ((UiDimens) qualityValue).dp(16), ((UiDimens) qualityValue).dp(16));
        scrollView.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout header = new LinearLayout(activity);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setBaselineAligned(false);
        TextView title = createTextView(activity, StringRes.wm_settings, 17, true);
        // The title takes weight 1 with zero width, so it fills whatever space the 48dp close
        // button leaves.
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        ImageView closeButton = new ImageView(activity);
        closeButton.setImageResource(DrawableRes.wm_graphite_close);
        closeButton.setPadding(((UiDimens) qualityValue).dp(14), ((UiDimens) qualityValue).dp(14), ((UiDimens) qualityValue).dp(14), ((UiDimens) qualityValue).dp(14));
        closeButton.setBackground(new RippleDrawable(ColorStateList.valueOf(0x3321B9EE), null, ((UiDimens) qualityValue).roundedRect(-1, 12f)));
        closeButton.setFocusable(true);
        closeButton.setContentDescription(activity.getString(StringRes.wm_graphite_close));
        // Close and Done both dismiss through DismissClickListener and differ only in the byte
        // passed: 5 here, 6 for Done.
        closeButton.setOnClickListener(new DismissClickListener(panel, (byte) 5));
        header.addView(closeButton, new LinearLayout.LayoutParams(((UiDimens) qualityValue).dp(48), ((UiDimens) qualityValue).dp(48)));
        content.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addDivider(content, 4, 12, false);

        TextView layerTitle = addTitle(content, StringRes.wm_graphite_layer, 0);
        layerTitle.setId(ViewIds.mapTitle);
        LinearLayout layers = new LinearLayout(activity);
        layers.setId(ViewIds.mapLayers);
        layers.setOrientation(LinearLayout.VERTICAL);
        content.addView(layers, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Fixed display order for the layer list. It need not follow enum order, because views are
        // stored by layer.id rather than by loop position.
        WeatherLayerType[] displayLayers = new WeatherLayerType[]{WeatherLayerType.PRECIPITATION, WeatherLayerType.CLOUDS,
            WeatherLayerType.TEMPERATURE, WeatherLayerType.WIND, WeatherLayerType.PRESSURE, WeatherLayerType.RADAR};
        for (WeatherLayerType layer : displayLayers) {
            // A divider goes before every group except the first, so n layers get n-1 indented
            // dividers.
            if (layers.getChildCount() > 0) {
                addDivider(layers, 0, 0, true);
            }
            LinearLayout group = new LinearLayout(activity);
            group.setOrientation(LinearLayout.VERTICAL);
            LinearLayout row = new LinearLayout(activity);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setBaselineAligned(false);
            row.setMinimumHeight(((UiDimens) qualityValue).dp(48));
            row.setPadding(0, ((UiDimens) qualityValue).dp(4), 0, ((UiDimens) qualityValue).dp(4));
            row.setBackground(new RippleDrawable(ColorStateList.valueOf(0x3321B9EE), null, ((UiDimens) qualityValue).roundedRect(-1, 10f)));
            ImageView icon = new ImageView(activity);
            icon.setImageResource(RadarPanel.getLayerIcon(layer));
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            row.addView(icon, new LinearLayout.LayoutParams(((UiDimens) qualityValue).dp(24), ((UiDimens) qualityValue).dp(24)));
            TextView name = createTextView(activity, RadarPanel.getLayerTitle(layer), 14, false);
            // The tag marks the layer name view so it can be located with findViewWithTag.
            name.setTag("weatherLayerName");
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            // The 24dp icon plus this 16dp margin put the name 40dp from the row edge. That is the
            // same inset used by indented dividers and by the controls' left padding.
            nameParams.leftMargin = ((UiDimens) qualityValue).dp(16);
            row.addView(name, nameParams);
            TextView percent = new TextView(activity);
            ((UiDimens) qualityValue).styleText(percent, 13, false);
            percent.setTextColor(0xFFAAB4BF);
            percent.setIncludeFontPadding(false);
            // The percent label, seek bar and preset selector all start from the same stored
            // opacity. This label's slot in locationValue is what setLayerOpacity and
            // updateLayerChecks later rewrite.
            percent.setText(RadarPanel.getLayerOpacity(activity, layer) + "%");
            ((TextView[]) locationValue)[layer.id] = percent;
            LinearLayout.LayoutParams percentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            percentParams.rightMargin = ((UiDimens) qualityValue).dp(10);
            row.addView(percent, percentParams);
            RadioButton radio = new RadioButton(activity);
            // The radio is display-only: not clickable, not focusable and hidden from
            // accessibility. Taps and screen readers go to the row instead, whose content
            // description is the layer title.
            radio.setClickable(false);
            radio.setFocusable(false);
            radio.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            // Checked state is tinted blue and every other state grey. The first matching state
            // set wins, and the empty set matches all states.
            radio.setButtonTintList(new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}}, new int[]{0xFF21B9EE, 0xFFAAB4BF}));
            radio.setPadding(0, 0, 0, 0);
            radio.setMinimumWidth(0);
            radio.setMinimumHeight(0);
            radio.setGravity(Gravity.CENTER_VERTICAL);
            row.addView(radio, new LinearLayout.LayoutParams(((UiDimens) qualityValue).dp(32), ((UiDimens) qualityValue).dp(32)));
            ((RadioButton[]) horizontalSpeedValue)[layer.id] = radio;
            row.setContentDescription(activity.getString(RadarPanel.getLayerTitle(layer)));
            row.setFocusable(true);
            // A tap on the row goes to LayerClickListener with this object, the panel and the
            // layer.
            row.setOnClickListener(new LayerClickListener(this, panel, layer));
            group.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            LinearLayout controls = new LinearLayout(activity);
            controls.setOrientation(LinearLayout.VERTICAL);
            controls.setPadding(((UiDimens) qualityValue).dp(40), ((UiDimens) qualityValue).dp(2), ((UiDimens) qualityValue).dp(4), ((UiDimens) qualityValue).dp(10));
            ((LinearLayout[]) verticalSpeedValue)[layer.id] = controls;
            TextView opacityTitle = createTextView(activity, StringRes.wm_graphite_opacity, 12, false);
            opacityTitle.setTextColor(0xFFAAB4BF);
            controls.addView(opacityTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            SeekBar seekBar = new SeekBar(activity);
            // Opacity is edited on a 0–100 scale that matches the percent label directly, unlike
            // the offset zoom bar in the other constructor.
            seekBar.setMax(100);
            seekBar.setProgress(RadarPanel.getLayerOpacity(activity, layer));
            seekBar.setProgressTintList(ColorStateList.valueOf(0xFF21B9EE));
            seekBar.setThumbTintList(ColorStateList.valueOf(0xFF21B9EE));
            seekBar.setProgressBackgroundTintList(ColorStateList.valueOf(0xFF4B5660));
            seekBar.setSplitTrack(false);
            seekBar.setPadding(((UiDimens) qualityValue).dp(12), 0, ((UiDimens) qualityValue).dp(12), 0);
            seekBar.setTag("layerOpacity:" + layer.id);
            seekBar.setContentDescription(activity.getString(RadarPanel.getLayerTitle(layer)) + ", " + activity.getString(StringRes.wm_graphite_opacity));
            LinearLayout.LayoutParams seekParams = new LinearLayout.LayoutParams(-1, ((UiDimens) qualityValue).dp(48));
            seekParams.topMargin = ((UiDimens) qualityValue).dp(2);
            controls.addView(seekBar, seekParams);
            ((SeekBar[]) opacityValue)[layer.id] = seekBar;
            // The listener carries the layer, so moving this bar affects only that layer's entry.
            seekBar.setOnSeekBarChangeListener(new SeekListener(this, layer, (byte) 1));

            String[] presets = new String[]{"25%", "50%", "75%", "100%"};
            int currentOpacity = RadarPanel.getLayerOpacity(activity, layer);
            // Stays -1 when the stored opacity is not exactly one of the presets, so the selector
            // opens with nothing chosen. For example, 40 selects none and 75 selects index 2.
            int checkedIndex = -1;
            for (int i = 0; i < OPACITY_PRESETS.length; i++) {
                if (currentOpacity == OPACITY_PRESETS[i]) {
                    checkedIndex = i;
                    break;
                }
            }
            // This preset listener gets this object and the layer with mode byte 0. The map style
            // listener below gets the activity and panel with byte 1.
            PresetSelector opacityPresets = new PresetSelector(activity, presets, checkedIndex, new PresetListener(this, layer, (byte) 0), (UiDimens) qualityValue);
            opacityPresets.setTag("layerOpacityPresets:" + layer.id);
            ((PresetSelector[]) zoomValue)[layer.id] = opacityPresets;
            controls.addView(opacityPresets, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            group.addView(controls, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layers.addView(group, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        TextView mapTitle = addTitle(content, StringRes.wm_graphite_map_style, 24);
        mapTitle.setId(ViewIds.map_title);
        String[] mapNames = new String[]{activity.getString(StringRes.wm_graphite_map), activity.getString(StringRes.wm_graphite_terrain),
            activity.getString(StringRes.wm_graphite_satellite), activity.getString(StringRes.wm_graphite_hybrid)};
        // The map type is a long preference under "kml". Values outside 0–3 fall back to 0 because
        // only four style names exist, so a stored 7 shows the first style.
        long rawMapType = RadarPanel.readLongPref(activity, "kml", 0L);
        int mapType = rawMapType < 0 || rawMapType > 3 ? 0 : (int) rawMapType;
        PresetSelector mapTypes = new PresetSelector(activity, mapNames, mapType, new PresetListener(activity, panel, (byte) 1), (UiDimens) qualityValue);
        mapTypes.setId(ViewIds.barButtonsMap);
        content.addView(mapTypes, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView done = createTextView(activity, StringRes.wm_graphite_done, 15, true);
        done.setId(ViewIds.newCloseText);
        done.setGravity(Gravity.CENTER);
        done.setTextColor(0xFFF3F6F8);
        done.setMinHeight(((UiDimens) qualityValue).dp(48));
        done.setPadding(((UiDimens) qualityValue).dp(12), ((UiDimens) qualityValue).dp(8), ((UiDimens) qualityValue).dp(12), ((UiDimens) qualityValue).dp(8));
        done.setFocusable(true);
        // Done has a rounded semi-transparent fill as its ripple content and an opaque rounded
        // mask bounding the ripple. The close button has only the mask and no fill.
        done.setBackground(new RippleDrawable(ColorStateList.valueOf(0x3321B9EE), ((UiDimens) qualityValue).roundedRect(0x802B3036, 11f), ((UiDimens) qualityValue).roundedRect(-1, 11f)));
        done.setOnClickListener(new DismissClickListener(panel, (byte) 6));
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeParams.topMargin = ((UiDimens) qualityValue).dp(18);
        content.addView(done, closeParams);
        // Runs once the arrays are filled, so from the start only the active layer's radio is
        // checked and only its controls are visible.
        updateLayerChecks();
    }

    // === Panel Layout ===
    public void addDivider(LinearLayout parent, float topDp, float bottomDp, boolean indented) {
        View divider = new View(parent.getContext());
        divider.setBackgroundColor(0x26AAB4BF);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, Math.max(1, ((UiDimens) qualityValue).dpRaw(0.5f)));
        params.setMargins(indented ? ((UiDimens) qualityValue).dp(40) : 0, ((UiDimens) qualityValue).dp(topDp), 0, ((UiDimens) qualityValue).dp(bottomDp));
        parent.addView(divider, params);
    }

    /**
     * Resizes the host layout, the wrapper and the scroll view to fit a keep-out rectangle; a null
     * rectangle returns the panel to panelWidth and the saved wrapper size. It does nothing unless
     * the host's params are RelativeLayout params.
     */
    public void layoutPanel(Rect keepOutRect) {
        RelativeLayout.LayoutParams wp = (RelativeLayout.LayoutParams) verticalSpeedRow;
        UiDimens dimens = (UiDimens) qualityValue;
        ViewGroup row = horizontalSpeedRow;
        if (!(row.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
            return;
        }
        RelativeLayout.LayoutParams panelParams = (RelativeLayout.LayoutParams) row.getLayoutParams();
        int width = dimens.panelWidth();
        if (keepOutRect != null) {
            // The width is the smaller of the panel width and the rectangle width; for example,
            // 360px and 300px give 300px.
            width = Math.min(width, keepOutRect.width());
        }
        int[] map = new int[2];
        ((RadarPanel) atmosphereValue).radarRoot.getLocationInWindow(map);
        int height = -2;
        // A fixed height is used only when the rectangle's top sits more than 40dp below the radar
        // root's top in window coordinates. Otherwise -2, which is WRAP_CONTENT, keeps the panel
        // sized to its content.
        if (keepOutRect != null && keepOutRect.top > map[1] + dimens.dpRaw(40f)) {
            height = keepOutRect.height();
        }
        // Layout params are reassigned only on an actual change. setLayoutParams requests a new
        // layout each time, and this method may be called repeatedly with the same rectangle.
        if (panelParams.width != width || panelParams.height != height || panelParams.rightMargin != 0) {
            panelParams.width = width;
            panelParams.height = height;
            panelParams.rightMargin = 0;
            // The panel is pinned to the parent's right edge with zero margin whenever its size
            // changes.
            panelParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            row.setLayoutParams(panelParams);
        }
        RelativeLayout wrapper = wrapperLayout;
        RelativeLayout.LayoutParams wrapperParams = (RelativeLayout.LayoutParams) wrapper.getLayoutParams();
        int targetWidth = keepOutRect == null ? wp.width : width;
        // A positive fixed height makes the wrapper fill the panel; otherwise the saved initial
        // height is restored. A zero-height rectangle also takes the saved height.
        int targetHeight = height > 0 ? ViewGroup.LayoutParams.MATCH_PARENT : wp.height;
        if (wrapperParams.width != targetWidth || wrapperParams.height != targetHeight) {
            wrapperParams.width = targetWidth;
            wrapperParams.height = targetHeight;
            wrapper.setLayoutParams(wrapperParams);
        }
        // The scroll view is the wrapper's first child. Matching the parent's height lets it
        // scroll inside a fixed-height panel, while WRAP_CONTENT lets it grow with its content.
        View child = wrapper.getChildAt(0);
        ViewGroup.LayoutParams scrollParams = child.getLayoutParams();
        int scrollHeight = height > 0 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        if (scrollParams.height != scrollHeight) {
            scrollParams.height = scrollHeight;
            child.setLayoutParams(scrollParams);
        }
    }

    /**
     * Builds a TextView styled through UiDimens from a string resource id. Font padding is removed
     * so rows with different text sizes line up tightly.
     */
    public TextView createTextView(Context context, int text, float sizeDp, boolean bold) {
        TextView view = new TextView(context);
        ((UiDimens) qualityValue).styleText(view, sizeDp, bold);
        view.setIncludeFontPadding(false);
        view.setText(text);
        return view;
    }

    /**
     * Adds a bold 14-size section title with the given top margin and an 8dp bottom margin, and
     * returns it so the caller can assign an id.
     */
    public TextView addTitle(LinearLayout parent, int title, float topDp) {
        TextView view = createTextView(parent.getContext(), title, 14, true);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = ((UiDimens) qualityValue).dp(topDp);
        params.bottomMargin = ((UiDimens) qualityValue).dp(8);
        parent.addView(view, params);
        return view;
    }

    // === Cross-Panel Sync ===
    public void updateVerticalVisibility(Context context) {
        RelativeLayout vertical = (RelativeLayout) verticalSpeedRow;
        ViewGroup horizontal = horizontalSpeedRow;
        int option = SettingsReader.getAnimation(context);
        if (option == 1) {
            wrapperLayout.setVisibility(View.VISIBLE);
            horizontal.setVisibility(View.VISIBLE);
            vertical.setVisibility(View.VISIBLE);
        } else {
            wrapperLayout.setVisibility(View.GONE);
            horizontal.setVisibility(View.GONE);
            vertical.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes the location row from the city whose id is stored under "setting_wallpaper_id" in
     * the wallpaper preferences, showing the unselected text when no city matches. The context
     * comes from MyWallpaper_Settings.activityRef rather than from a parameter, so that reference
     * must still hold the activity.
     */
    public void updateLocationLabel() {
        TextView locationLabel = (TextView) locationValue;
        Context context = MyWallpaper_Settings.activityRef != null ? MyWallpaper_Settings.activityRef.get() : null;
        Resources res = context.getResources();
        SharedPreferences prefs = context.getSharedPreferences("com.deluxeware.weathernow.datawallv2", Context.MODE_PRIVATE);
        CityItem city = CityRepository.findCity(context, prefs.getString("setting_wallpaper_id", null));
        if (city == null) {
            locationLabel.setText(res.getString(ResourceUtils.getStringResId(context, "settings_bar_location_unselected")));
            locationLabel.requestLayout();
            return;
        }
        String label = city.get_Name(context);
        if (CityRepository.isLocation(city)) {
            // The first character is drawn with the icon typeface
            String prefixed = StringHelper.concat("A", label);
            SpannableStringBuilder sb = new SpannableStringBuilder(prefixed);
            // Only the span over index 0 to 1 gets the TypefaceProvider typeface, so the prepended
            // character uses it while the city name keeps the label's normal font.
            sb.setSpan(new CustomTypefaceSpan(TypefaceProvider.getTypeface(context)), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            locationLabel.setText(sb);
            return;
        }
        locationLabel.setText(label);
        locationLabel.requestLayout();
    }

    /**
     * Walks every radio slot, skipping null slots that belong to layers the panel does not show.
     * For a shown layer, the radio is checked, the row selected and the controls made visible only
     * when the slot's id equals the active layer's id. It then reloads that layer's stored opacity
     * into its seek bar, percent label and preset selector.
     */
    public void updateLayerChecks() {
        RadarPanel model = (RadarPanel) atmosphereValue;
        RadioButton[] checks = (RadioButton[]) horizontalSpeedValue;
        for (int i = 0; i < checks.length; i++) {
            if (checks[i] != null) {
                boolean enabled = i == model.radarModel.layer.id;
                checks[i].setChecked(enabled);
                ((View) checks[i].getParent()).setSelected(enabled);
                ((LinearLayout[]) verticalSpeedValue)[i].setVisibility(enabled ? View.VISIBLE : View.GONE);
                // Find the layer with this id, falling back to radar
                WeatherLayerType layer = WeatherLayerType.RADAR;
                for (WeatherLayerType candidate : WeatherLayerType.values()) {
                    if (candidate.id == i) {
                        layer = candidate;
                        break;
                    }
                }
                // Every shown layer is refreshed, not only the active one, so hidden controls
                // already hold the right values when they are revealed.
                int opacity = RadarPanel.getLayerOpacity(model.activity, layer);
                ((SeekBar[]) opacityValue)[i].setProgress(opacity);
                ((TextView[]) locationValue)[i].setText(opacity + "%");
                PresetSelector presets = ((PresetSelector[]) zoomValue)[i];
                int selected = -1;
                for (int j = 0; j < OPACITY_PRESETS.length; j++) {
                    if (opacity == OPACITY_PRESETS[j]) {
                        selected = j;
                        break;
                    }
                }
                presets.setSelectedIndex(selected);
            }
        }
    }

    /**
     * Saves a layer's opacity, applies it to the map when that layer is active, then updates the
     * layer's seek bar, percent label and preset selector.
     */
    public void setLayerOpacity(WeatherLayerType layer, int value) {
        RadarPanel radarPanel = (RadarPanel) atmosphereValue;
        MapSettingsController controller = radarPanel.mapController;
        Context context = radarPanel.activity;
        SharedPreferences storage = context.getSharedPreferences("rrp", Context.MODE_PRIVATE);
        // The stored value is bounded: negative input is saved as 75 and anything above 100 as
        // 100, so 130 is stored as 100. It goes under "kca_" plus the layer id in the "rrp"
        // preferences.
        storage.edit().putLong("kca_" + layer.id, (value < 0 ? 75 : Math.min(100L, value))).apply();

        RadarPanel model = controller.panel;
        // The controller applies the value when it has no panel or when that panel's active layer
        // is this one. Changing an inactive layer's opacity therefore only saves it and updates
        // its controls.
        if (model == null || model.radarModel.layer == layer) {
            controller.applyOpacity(value);
        }
        ((SeekBar[]) opacityValue)[layer.id].setProgress(value);
        ((TextView[]) locationValue)[layer.id].setText(value + "%");
        PresetSelector presets = ((PresetSelector[]) zoomValue)[layer.id];
        // Same exact-match preset lookup as in the constructor, where -1 clears the selection.
        int selected = -1;
        for (int i = 0; i < OPACITY_PRESETS.length; i++) {
            if (value == OPACITY_PRESETS[i]) {
                selected = i;
                break;
            }
        }
        presets.setSelectedIndex(selected);
    }

    /**
     * Clears the highlight on the six wallpaper-mode value labels; the zoom label is not included.
     * The casts hold only after the wallpaper-mode constructor, where these fields are TextViews.
     */
    public void resetLabelStyles() {
        ScreenSettings.setHighlight((TextView) atmosphereValue, false);
        ScreenSettings.setHighlight((TextView) qualityValue, false);
        ScreenSettings.setHighlight((TextView) horizontalSpeedValue, false);
        ScreenSettings.setHighlight((TextView) verticalSpeedValue, false);
        ScreenSettings.setHighlight((TextView) opacityValue, false);
        ScreenSettings.setHighlight((TextView) locationValue, false);
    }

}
