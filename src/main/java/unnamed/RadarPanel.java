/*
 * Builds a rain-radar map panel inside a RootActivity and drives its frame playback, layer label,
 * loading pill and settings bottom sheet. The constructor reads the "rrp" preferences, migrating
 * an old layer key once, and builds the view tree: map card, a column of square buttons, the
 * layer-name pill, the player card with its seek track, and the loading pill. It then attaches a
 * MapSettingsController, runs updateFrame, starts a frame load and posts a delayed start task.
 * Frame lists are loaded by a FrameListTask on a two-thread executor and handed back through
 * scheduleFrame onto the main looper. updateFrame is the central refresh: it picks the frame
 * index, detects model changes, pushes opacity, the frame and labels to the controller, and
 * re-posts frameTask while playing. Shared state lives in radarModel (one LayerState per layer
 * with status and loadCount), playControl.playing, sheetState.phase and the released flag, which
 * most methods check before touching views.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.RootActivity;
import app.Screens.ScreenMap;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * Fields are public so the helper objects built with this panel can reach back into it.
 * SheetCallbacks.panel is used to install mapSettings, and the controller's panel field is read to
 * get radarModel.
 */
public final class RadarPanel {
    /**
     * Step interval for playback. updateFrame re-posts frameTask after this many milliseconds
     * whenever frames exist and playControl.playing is set.
     */
    private static final long FRAME_ANIM_MS = 350;
    /**
     * Delay before delayedStartTask runs. The constructor posts it once, after the first load has
     * been started.
     */
    private static final long FRAME_DISPATCH_DELAY_MS = 500;
    /**
     * Window in updatePlayerState during which the loading pill stays wanted after the map
     * controller became active, measured from pauseStartTime.
     */
    private static final long PLAYBACK_RESUME_GRACE_MS = 30000;

    public final RootActivity activity;
    /**
     * Stays null until the first showBottomSheet builds it. collapseSheet and the constructor's
     * layout pass check for null before using it.
     */
    public BottomSheet bottomSheet;
    public final MapSettingsController mapController;
    public final AppConfig appConfig;
    /**
     * Window-coordinate area the map and player may occupy, or null for no limit. The layout pass
     * derives widths and margins from it, and copies of it go to the sheet controller.
     */
    public Rect mapBounds;
    public final ViewGroup contentRoot;
    public final RadarMapView radarMapView;
    public final MapImageView mapImage;
    public final ImageView radarButton;
    public final ImageView settingsButton;
    public final ImageView windButton;
    public final ImageView locationLabelsButton;
    public final RelativeLayout layerNameRoot;
    public final ImageView layerIcon;
    public final TextView layerLabel;
    public final FrameLoader frameLoader;
    public final RelativeLayout radarRoot;
    public final RelativeLayout addonsLayer;
    /**
     * Computed once in the constructor from the settings row height and kept for later use.
     */
    public final int settingsTopMargin;
    public final int layerNameTopMargin;
    /**
     * Set only on wide layouts: true when the layer-name pill had too little room beside the map
     * and was placed below it.
     */
    public boolean labelBelow;
    public final FrameControls playerControls;
    public final RelativeLayout playerLayer;

    public final RadarModel radarModel;
    public final SheetState sheetState;
    /**
     * Its playing flag decides whether updateFrame keeps re-posting frameTask. pause clears it.
     */
    public final PlayControl playControl = new PlayControl();
    /**
     * Bound to the main looper, so every frame task, delayed start and FrameRunnable posted here
     * runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Two worker threads. loadFrames submits each FrameListTask here wrapped in a FutureTask so it
     * can be cancelled.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(2);
    /**
     * Holds one LayerSlot per layer, filled in the constructor. loadFrames stores the newest
     * LoadState in it and cancelLoad records a failed outcome.
     */
    public final LayerCache layerCache;
    public final VersionInfo versionInfo;
    public final RelativeLayout adLayer;
    /**
     * The kind byte separates the two tasks: frameTask (kind 0) is the repeating playback step,
     * delayedStartTask (kind 1) is posted once from the constructor.
     */
    public final FrameTask frameTask = new FrameTask(this, (byte) 0);
    public final FrameTask delayedStartTask = new FrameTask(this, (byte) 1);
    public final UiDimens dimens;
    public final LoadingIndicator loadingIndicator;
    /**
     * While true, updateFrame moves the frame index to the latest usable frame every time it runs.
     */
    public boolean followLatest = true;
    /**
     * Gate checked first by loadFrames. When false, no load starts.
     */
    public boolean canLoad = true;
    public boolean expanded;
    public boolean windEnabled;
    public boolean locationLabelsEnabled;
    public int startInset;
    public int endInset;
    /**
     * elapsedRealtime at which the map controller was last seen active, or -1 while it is not.
     * onStop and updatePlayerState set it.
     */
    public long pauseStartTime = -1L;
    /**
     * Counts the state changes detected by updateFrame.
     */
    public long requestCount;
    /**
     * The load currently in flight, or null. cancelLoad clears it before cancelling.
     */
    public PendingLoad pendingLoad;
    public MapSettingsPanel mapSettings;
    /**
     * Layer whose title, icon and map image were last applied. updateLayerLabel compares against
     * it to avoid reapplying the same layer.
     */
    public WeatherLayerType displayedLayer;
    /**
     * These three fields snapshot what updateFrame last acted on. The frame list is compared by
     * reference, so a new list object counts as a change even with equal contents.
     */
    public WeatherLayerType lastLayer;
    public boolean lastHasFrames;
    public List lastFrames;
    /**
     * Once set, updateFrame, pause, onResume, onStop, loadFrames, showBottomSheet and the label
     * and player updates return early or skip their view work.
     */
    public boolean released;
    /**
     * Copy of the active layer's current frame index, written by applyFrameIndex.
     */
    public int currentFrameIndex;
    /**
     * Makes the next updateFrame treat the state as changed even when nothing differs. It is
     * cleared right after that check.
     */
    public boolean forceRefresh;

    /**
     * Order matters here: the model and cache are built before any view code, preferences are read
     * before the initial layer is chosen, all views exist before the layout pass, and the
     * controller is attached before the first updateFrame.
     */
    public RadarPanel(LaunchParams launchParams) {
        // Phase 1 is the only phase from which showBottomSheet moves the sheet to phase 2.
        SheetState state = new SheetState();
        state.phase = 1;
        this.sheetState = state;
        // One slot per enum value, so loadFrames' cache.slots.get(layer) finds an entry for every
        // layer.
        LayerCache cache = new LayerCache();
        cache.slots = new EnumMap<>(WeatherLayerType.class);
        for (WeatherLayerType layer : WeatherLayerType.values()) {
            cache.slots.put(layer, new LayerSlot());
        }
        this.layerCache = cache;
        this.activity = launchParams.activity;
        this.appConfig = launchParams.config;
        ObjectArrays.requireNonNull(this.activity);
        ScreenMap rootView = launchParams.screen;
        this.dimens = new UiDimens(this.activity, rootView);
        UiDimens ui = this.dimens;
        ViewGroup container = launchParams.contentRoot;
        // With no container in the launch parameters, the screen view itself becomes the root the
        // bottom sheet attaches under.
        this.contentRoot = container == null ? rootView : container;
        this.expanded = launchParams.expanded;
        this.startInset = launchParams.startInset;
        this.endInset = launchParams.endInset;
        RadarModel model = new RadarModel();
        model.layers = new EnumMap<>(WeatherLayerType.class);
        // RADAR is a placeholder here. The layer read from preferences replaces it further down.
        model.layer = WeatherLayerType.RADAR;
        for (WeatherLayerType layer : WeatherLayerType.values()) {
            LayerState layerState = new LayerState();
            // Every layer starts with an empty frame list, status 1 and loadedAt of -1.
            layerState.frames = Collections.EMPTY_LIST;
            layerState.status = 1;
            layerState.loadedAt = -1L;
            model.layers.put(layer, layerState);
        }
        this.radarModel = model;
        // This is the same "rrp" file readLongPref reads.
        SharedPreferences prefs = this.activity.getSharedPreferences("rrp", Context.MODE_PRIVATE);
        // Wind particles default to off and location labels to on when the keys are absent.
        this.windEnabled = prefs.getBoolean("windParticles", false);
        this.locationLabelsEnabled = prefs.getBoolean("locationLabels", true);
        // Migration runs only while "krerl" is absent. Writing "krerl" below marks it done, so
        // later launches skip this block.
        if (!prefs.contains("krerl")) {
            SharedPreferences.Editor migrationEditor = prefs.edit();
            // readLongPref returns 1 when "kcl" is missing or not a Number. The long is narrowed
            // to int before the comparisons.
            int oldIndex = (int) readLongPref(this.activity, "kcl", 1L);
            long migratedLayer = 0;
            // Old index to new layer number: 2 gives 1, 3 gives 2, 4 gives 3, 6 gives 4, 7 gives
            // 5, and any other index, including the default 1, gives 0. Example: a stored kcl of 6
            // is written back as 4.
            if (oldIndex != 2) {
                if (oldIndex != 3) {
                    if (oldIndex != 4) {
                        if (oldIndex != 6) {
                            if (oldIndex == 7) {
                                migratedLayer = 5;
                            }
                        } else {
                            migratedLayer = 4;
                        }
                    } else {
                        migratedLayer = 3;
                    }
                } else {
                    migratedLayer = 2;
                }
            } else {
                migratedLayer = 1;
            }
            // "krerl" is written even when no "kcl" existed, so the migration still counts as
            // done.
            migrationEditor.putLong("krerl", migratedLayer);
            // The migrated layer is the one shown, where an old one was stored.
            if (prefs.contains("kcl")) {
                migrationEditor.putLong("krl", migratedLayer);
            }
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, so the readLongPref call below already sees the new "krl".
            migrationEditor.apply();
        }
        // The saved "krl" value selects the layer whose id matches it. If nothing matches, RADAR
        // is kept.
        long savedLayer = readLongPref(this.activity, "krl", 5L);
        WeatherLayerType initialLayer = WeatherLayerType.RADAR;
        for (WeatherLayerType t : WeatherLayerType.values()) {
            if (t.id == savedLayer) {
                initialLayer = t;
                break;
            }
        }
        this.radarModel.layer = initialLayer;
        PackageInfo packageInfo;
        // Looks up the app's own package. A NameNotFoundException is reported and rethrown
        // unchecked, which aborts construction.
        try {
            packageInfo = this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            ErrorLogger.report(e);
            throw new RuntimeException(e);
        }
        this.versionInfo = new VersionInfo(packageInfo.versionName);
        this.frameLoader = new FrameLoader(this.versionInfo, this.activity.getCacheDir(), (byte) 15);
        // Inflated against rootView only for layout parameters (attachToRoot false), then added
        // explicitly to fill the parent.
        this.radarRoot = (RelativeLayout) this.activity.getLayoutInflater().inflate(LayoutRes.ada_rain_radar3, rootView, false);
        rootView.addView(this.radarRoot, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.addonsLayer = (RelativeLayout) this.radarRoot.findViewById(ViewIds.radarAddons);
        this.playerLayer = (RelativeLayout) this.radarRoot.findViewById(ViewIds.radarPlayer);
        this.adLayer = (RelativeLayout) this.radarRoot.findViewById(ViewIds.radarAd);
        this.radarButton = (ImageView) this.radarRoot.findViewById(ViewIds.radarButton);
        this.radarMapView = new RadarMapView((ViewGroup) this.radarRoot.findViewById(ViewIds.radarMap));
        // Turning off clipping lets children of these three layers draw beyond their own bounds.
        this.radarRoot.setClipChildren(false);
        this.addonsLayer.setClipChildren(false);
        this.playerLayer.setClipChildren(false);
        this.addonsLayer.setOnTouchListener(new TouchConsumer((byte) 1));
        this.mapImage = new MapImageView(this.activity);
        this.mapImage.setUi(ui);
        this.mapImage.setId(View.generateViewId());
        this.mapImage.setAdjustViewBounds(true);
        this.mapImage.setCropToPadding(true);
        this.mapImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The map image starts at the panel width and pinned right. The layout pass further down
        // may re-pin it left and change its width.
        int mapWidth = ui.panelWidth();
        RelativeLayout.LayoutParams mapLayoutParams = new RelativeLayout.LayoutParams(mapWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        mapLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        this.radarRoot.addView(this.mapImage, mapLayoutParams);
        this.radarMapView.addCard(this.mapImage, ui.unscaled(), 14.0f, ui.unscaled().dpRaw(7), 0, ui.unscaled().dpRaw(7), 0, false);
        this.settingsButton = new ImageView(this.activity);
        this.settingsButton.setImageResource(DrawableRes.wm_graphite_settings);
        this.settingsButton.setId(View.generateViewId());
        this.settingsButton.setAdjustViewBounds(true);
        this.settingsButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        float fontScale = UiDimens.fontScale(this.activity);
        // One size, ui.dp(48), is shared by the settings, wind and location-label buttons.
        int settingsButtonSize = ui.dp(48.0f);
        // The row grows with font scale but never below the button size. Example: ui.dp(36) of 72
        // at scale 1.5 gives 108 against a 96 button.
        int settingsHeight = Math.max(settingsButtonSize, Math.round(ui.dp(36.0f) * fontScale));
        this.radarMapView.addCard(this.settingsButton, ui, 11.0f, ui.dp(6.0f), ui.dp(6.0f), ui.dp(6.0f), ui.dp(6.0f), true);
        // Half the gap between button size and ui.dp(20) on each side keeps the icon area centered
        // in the square button.
        int settingsPadding = (settingsButtonSize - ui.dp(20.0f)) / 2;
        this.settingsButton.setPadding(settingsPadding, settingsPadding, settingsPadding, settingsPadding);
        RelativeLayout.LayoutParams settingsLayoutParams = new RelativeLayout.LayoutParams(settingsButtonSize, settingsButtonSize);
        // The right margin is ui.dpRaw(7) minus ui.dp(6), clamped at 0 so it can never be
        // negative. The wind and label buttons copy it.
        settingsLayoutParams.rightMargin = Math.max(0, ui.dpRaw(7) - ui.dp(6.0f));
        // Centers the button in the possibly taller row, then adds ui.dp(2).
        this.settingsTopMargin = (settingsHeight - settingsLayoutParams.height) / 2 + ui.dp(2.0f);
        settingsLayoutParams.topMargin = this.settingsTopMargin;
        settingsLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Wide layouts put the button column at the top right. Other layouts start it under the
        // map image.
        if (ui.wide) {
            settingsLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else {
            settingsLayoutParams.addRule(RelativeLayout.BELOW, this.mapImage.getId());
        }
        this.radarRoot.addView(this.settingsButton, settingsLayoutParams);
        // Each control gets a DismissClickListener with its own kind byte: 0 settings, 1 wind, 2
        // location labels, 3 layer name, 4 play.
        this.settingsButton.setOnClickListener(new DismissClickListener(this, (byte) 0));
        this.settingsButton.setSoundEffectsEnabled(false);
        this.settingsButton.setFocusable(true);
        this.settingsButton.setContentDescription(this.activity.getString(StringRes.wm_settings));
        this.windButton = new ImageView(this.activity);
        // Uses a fixed resource id rather than a generated one, unlike the settings and label
        // buttons.
        this.windButton.setId(ViewIds.weather_wind_particles);
        this.windButton.setImageResource(DrawableRes.wm835_rrm_icon_wind);
        this.windButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.radarMapView.addCard(this.windButton, ui, 11.0f, ui.dp(6.0f), ui.dp(6.0f), ui.dp(6.0f), ui.dp(6.0f), true);
        this.windButton.setPadding(settingsPadding, settingsPadding, settingsPadding, settingsPadding);
        RelativeLayout.LayoutParams windLayoutParams = new RelativeLayout.LayoutParams(settingsButtonSize, settingsButtonSize);
        windLayoutParams.rightMargin = settingsLayoutParams.rightMargin;
        windLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The wind button stacks directly under the settings button, and the label button under
        // the wind button, in one right-aligned column.
        windLayoutParams.addRule(RelativeLayout.BELOW, this.settingsButton.getId());
        this.radarRoot.addView(this.windButton, windLayoutParams);
        this.windButton.setFocusable(true);
        this.windButton.setSoundEffectsEnabled(false);
        this.windButton.setOnClickListener(new DismissClickListener(this, (byte) 1));
        // Must run after windEnabled is read from preferences, because it sets the selected state,
        // tint and description from that flag.
        updateWindButton();
        this.layerNameRoot = (RelativeLayout) this.radarRoot.findViewById(ViewIds.radar_layer_name_root);
        this.locationLabelsButton = new ImageView(this.activity);
        this.locationLabelsButton.setId(View.generateViewId());
        this.locationLabelsButton.setImageResource(DrawableRes.wm_graphite_location_labels);
        this.locationLabelsButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.radarMapView.addCard(this.locationLabelsButton, ui, 11.0f, ui.dp(6.0f), ui.dp(6.0f), ui.dp(6.0f), ui.dp(6.0f), true);
        this.locationLabelsButton.setPadding(settingsPadding, settingsPadding, settingsPadding, settingsPadding);
        RelativeLayout.LayoutParams locationLabelsParams = new RelativeLayout.LayoutParams(settingsButtonSize, settingsButtonSize);
        locationLabelsParams.rightMargin = windLayoutParams.rightMargin;
        locationLabelsParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        locationLabelsParams.addRule(RelativeLayout.BELOW, this.windButton.getId());
        this.radarRoot.addView(this.locationLabelsButton, locationLabelsParams);
        this.locationLabelsButton.setFocusable(true);
        this.locationLabelsButton.setSoundEffectsEnabled(false);
        this.locationLabelsButton.setOnClickListener(new DismissClickListener(this, (byte) 2));
        // Same rule as the wind button: it relies on locationLabelsEnabled already being read.
        updateLocationLabels();
        int layerNameHeight = settingsHeight;
        // Width is the font-scaled ui.dp(174), capped by the panel width minus a button and
        // ui.dp(38). Example: ui.dp(174)=348 at scale 1.0 against a panel of 600 with a 96 button
        // and 76 gives min(348, 428)=348.
        int layerNameWidth = Math.min(Math.round(ui.dp(174.0f) * fontScale), ui.panelWidth() - settingsButtonSize - ui.dp(38.0f));
        RelativeLayout.LayoutParams layerLayoutParams = new RelativeLayout.LayoutParams(layerNameWidth, layerNameHeight);
        // The right margin leaves room for the button column: ui.dpRaw(7) plus ui.dp(44).
        layerLayoutParams.rightMargin = ui.dpRaw(7) + ui.dp(44.0f);
        this.layerNameTopMargin = ui.dp(2.0f);
        layerLayoutParams.topMargin = this.layerNameTopMargin;
        layerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        if (ui.wide) {
            int labelMargin = ui.dp(8.0f);
            // availableWidth is the space left of the map on a wide screen: screen width minus the
            // unscaled map panel width, the label margin and the right margin.
            int availableWidth = ui.screen.width - ui.unscaled().panelWidth() - labelMargin - layerLayoutParams.rightMargin;
            int minLabelSpace = ui.dp(60.0f);
            // Too little room beside the map: the label moves below it
            boolean mapNotUnderLabel = availableWidth < Math.round(ui.dp(44.0f) * fontScale) + minLabelSpace;
            this.labelBelow = mapNotUnderLabel;
            // Width is at least 1. When the label goes below, it is bounded by the screen width
            // minus margins; otherwise by availableWidth. In both cases it is never wider than
            // layerNameWidth.
            layerLayoutParams.width = Math.max(1, Math.min(layerNameWidth, mapNotUnderLabel ? ui.screen.width - layerLayoutParams.rightMargin - labelMargin : availableWidth));
            if (mapNotUnderLabel) {
                layerLayoutParams.addRule(RelativeLayout.BELOW, this.mapImage.getId());
            } else {
                layerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            }
        } else {
            layerLayoutParams.addRule(RelativeLayout.BELOW, this.mapImage.getId());
        }
        this.layerNameRoot.setLayoutParams(layerLayoutParams);
        this.radarMapView.addCard(this.layerNameRoot, ui, 11.0f, 0, ui.dp(6.0f), 0, ui.dp(6.0f), true);
        // Only vertical padding is set. Horizontal room for the icon and chevron comes from the
        // children's margins below.
        this.layerNameRoot.setPadding(0, ui.dp(6.0f), 0, ui.dp(6.0f));
        this.layerNameRoot.setFocusable(true);
        this.layerNameRoot.setOnClickListener(new DismissClickListener(this, (byte) 3));
        this.layerNameRoot.setContentDescription(this.activity.getString(StringRes.wm_graphite_layer));
        this.layerIcon = new ImageView(this.activity);
        this.layerIcon.setAdjustViewBounds(true);
        this.layerIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        int iconW = ui.dp(18.0f);
        int iconH = ui.dp(20.0f);
        RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(iconW, iconH);
        // The icon sits ui.dp(10) from the left and the label spans from ui.dp(36) to ui.dp(24)
        // before the right edge, so neither the icon nor the chevron overlaps the text.
        iconLayoutParams.leftMargin = ui.dp(10.0f);
        iconLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        this.layerNameRoot.addView(this.layerIcon, iconLayoutParams);
        this.layerLabel = new TextView(this.activity);
        ui.styleText(this.layerLabel, 12.5f, false);
        this.layerLabel.setGravity(Gravity.CENTER_VERTICAL);
        this.layerLabel.setIncludeFontPadding(false);
        // At most two lines, so long titles wrap once inside the fixed-height pill instead of
        // growing it.
        this.layerLabel.setMaxLines(2);
        RelativeLayout.LayoutParams labelLayoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        labelLayoutParams2.leftMargin = ui.dp(36.0f);
        labelLayoutParams2.rightMargin = ui.dp(24.0f);
        this.layerNameRoot.addView(this.layerLabel, labelLayoutParams2);
        ImageView chevronIcon = new ImageView(this.activity);
        chevronIcon.setImageResource(DrawableRes.wm_graphite_chevron);
        // The chevron is decorative. The pill itself carries the content description.
        chevronIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        int chevronW = ui.dp(12.0f);
        int chevronH = ui.dp(12.0f);
        RelativeLayout.LayoutParams chevronLayoutParams = new RelativeLayout.LayoutParams(chevronW, chevronH);
        chevronLayoutParams.rightMargin = ui.dp(8.0f);
        chevronLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        chevronLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        this.layerNameRoot.addView(chevronIcon, chevronLayoutParams);
        this.playerControls = new FrameControls();
        this.playerControls.panel = this;
        this.playerControls.dimens = ui.unscaled();
        // Above a font scale of 1.3 the controls are stacked: the time text gets its own row and
        // the seek bar moves below it.
        this.playerControls.stacked = UiDimens.fontScale(this.activity) > 1.3f;
        int playBtnSize = this.playerControls.dimens.dp(48.0f);
        // barH is a button plus ui.dpRaw(12). containerH below is the larger of barH and the text
        // height.
        int barH = this.playerControls.dimens.dpRaw(12) + playBtnSize;
        // Example: font scale 1.5 gives dpRaw(68). Up to 1.3 the height is a fixed dpRaw(58).
        int textH = this.playerControls.dimens.dpRaw(this.playerControls.stacked ? (fontScale * 36.0f) + 14.0f : 58.0f);
        int containerH = Math.max(barH, textH);
        this.playerControls.card = new RelativeLayout(this.activity);
        this.radarMapView.addCard(this.playerControls.card, this.playerControls.dimens, 12.0f, 0, 0, 0, 0, false);
        this.playerControls.card.addOnAttachStateChangeListener(new AttachListener(this.playerControls, (byte) 0));
        this.playerLayer.setBackgroundColor(0);
        // Stacked layouts add a button-height row to the card for the seek bar, so the card height
        // becomes containerH plus playBtnSize.
        int playerTopPad = this.playerControls.stacked ? playBtnSize : 0;
        RelativeLayout.LayoutParams containerLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, playerTopPad + containerH);
        containerLayoutParams.setMargins(this.playerControls.dimens.dpRaw(7), this.playerControls.dimens.dpRaw(5), this.playerControls.dimens.dpRaw(7), this.playerControls.dimens.dpRaw(7));
        this.playerLayer.addView(this.playerControls.card, containerLayoutParams);
        this.playerControls.playButton = new ImageView(this.activity);
        this.playerControls.playButton.setId(ViewIds.player_play);
        this.playerControls.playButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.playerControls.playButton.setImageResource(DrawableRes.wm_graphite_playback);
        // Centers a ui.dp(24) icon inside the play button.
        int playPad = (playBtnSize - this.playerControls.dimens.dp(24.0f)) / 2;
        this.playerControls.playButton.setPadding(playPad, playPad, playPad, playPad);
        // Tint per state: the enabled entry comes first because the first matching state set wins,
        // and the empty set matches every other state.
        this.playerControls.playButton.setImageTintList(new ColorStateList(new int[][]{new int[]{android.R.attr.state_enabled}, new int[0]}, new int[]{-14933979, -5589825}));
        // Same ordering rule: the enabled oval is listed before the empty state set, which then
        // covers the disabled case.
        StateListDrawable playBg = new StateListDrawable();
        GradientDrawable playBgEnabled = new GradientDrawable();
        playBgEnabled.setShape(GradientDrawable.OVAL);
        playBgEnabled.setColor(-14566930);
        playBg.addState(new int[]{android.R.attr.state_enabled}, playBgEnabled);
        GradientDrawable playBgDisabled = new GradientDrawable();
        playBgDisabled.setShape(GradientDrawable.OVAL);
        playBgDisabled.setColor(-13946826);
        playBg.addState(new int[0], playBgDisabled);
        // The mask keeps the ripple inside an oval, and the InsetDrawable shrinks both background
        // and ripple by ui.dp(6) on every side.
        GradientDrawable playRippleMask = new GradientDrawable();
        playRippleMask.setShape(GradientDrawable.OVAL);
        playRippleMask.setColor(-1);
        this.playerControls.playButton.setBackground(new InsetDrawable(new RippleDrawable(ColorStateList.valueOf(1157627903), playBg, playRippleMask), this.playerControls.dimens.dp(6.0f)));
        RelativeLayout.LayoutParams playBtnLayoutParams = new RelativeLayout.LayoutParams(playBtnSize, playBtnSize);
        playBtnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Centres the play button vertically in the containerH row. The non-stacked seek bar
        // reuses this top margin.
        int playBtnTop = (containerH - playBtnSize) / 2;
        playBtnLayoutParams.topMargin = playBtnTop;
        playBtnLayoutParams.rightMargin = this.playerControls.dimens.dpRaw(6);
        this.playerControls.card.addView(this.playerControls.playButton, playBtnLayoutParams);
        this.playerControls.playButton.setOnClickListener(new DismissClickListener(this, (byte) 4));
        this.playerControls.playButton.setFocusable(true);
        this.playerControls.playButton.setSoundEffectsEnabled(false);
        this.playerControls.timeText = new TextView(this.activity);
        this.playerControls.timeText.setId(ViewIds.radar_time);
        this.playerControls.amPmText = new TextView(this.activity);
        this.playerControls.amPmText.setId(ViewIds.radar_time_am);
        this.playerControls.beginText = new TextView(this.activity);
        this.playerControls.beginText.setId(ViewIds.radar_time_begin);
        this.playerControls.dimens.styleText(this.playerControls.timeText, 17.0f, false);
        this.playerControls.dimens.styleText(this.playerControls.amPmText, 10.0f, false);
        this.playerControls.dimens.styleText(this.playerControls.beginText, 10.0f, false);
        this.playerControls.amPmText.setTextColor(-5589825);
        this.playerControls.beginText.setTextColor(-5589825);
        this.playerControls.timeText.setIncludeFontPadding(false);
        this.playerControls.amPmText.setIncludeFontPadding(false);
        this.playerControls.beginText.setIncludeFontPadding(false);
        // Tabular figures give every digit the same width, so the time text keeps its width as
        // frames change.
        this.playerControls.timeText.setFontFeatureSettings("tnum");
        RelativeLayout timeLayout = new RelativeLayout(this.activity);
        // Stacked: -1 is MATCH_PARENT, with a right margin that keeps the text clear of the play
        // button. Otherwise the block is a fixed ui.dpRaw(100) wide.
        int timeW = this.playerControls.stacked ? -1 : this.playerControls.dimens.dpRaw(100.0f);
        RelativeLayout.LayoutParams timeLayoutParams = new RelativeLayout.LayoutParams(timeW, containerH);
        timeLayoutParams.leftMargin = this.playerControls.dimens.dpRaw(12.0f);
        timeLayoutParams.rightMargin = this.playerControls.stacked ? this.playerControls.dimens.dpRaw(12.0f) + playBtnSize : 0;
        this.playerControls.card.addView(timeLayout, timeLayoutParams);
        RelativeLayout timeRow = new RelativeLayout(this.activity);
        RelativeLayout.LayoutParams timeRowLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        timeRowLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        timeLayout.addView(timeRow, timeRowLayoutParams);
        RelativeLayout.LayoutParams timeTextLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        timeRow.addView(this.playerControls.timeText, timeTextLayoutParams);
        RelativeLayout.LayoutParams timeAmLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        timeAmLayoutParams.addRule(RelativeLayout.RIGHT_OF, this.playerControls.timeText.getId());
        // The AM/PM text sits right of the time and shares its baseline, so the smaller text lines
        // up with the larger digits.
        timeAmLayoutParams.addRule(RelativeLayout.ALIGN_BASELINE, this.playerControls.timeText.getId());
        timeAmLayoutParams.leftMargin = this.playerControls.dimens.dpRaw(3.0f);
        timeRow.addView(this.playerControls.amPmText, timeAmLayoutParams);
        RelativeLayout.LayoutParams timeBeginLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        timeBeginLayoutParams.addRule(RelativeLayout.BELOW, this.playerControls.timeText.getId());
        timeBeginLayoutParams.topMargin = this.playerControls.dimens.dpRaw(5.0f);
        timeRow.addView(this.playerControls.beginText, timeBeginLayoutParams);
        this.playerControls.beginText.setSingleLine(true);
        this.playerControls.beginText.setEllipsize(TextUtils.TruncateAt.END);
        this.playerControls.seekBar = new SeekBar(this.activity);
        this.playerControls.seekBar.setId(ViewIds.radarSeek);
        RelativeLayout.LayoutParams seekLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, playBtnSize);
        // Stacked, the seek bar spans the card below the text row (topMargin containerH).
        // Otherwise it sits between a ui.dpRaw(112) left margin and the play button, level with
        // it.
        seekLayoutParams.leftMargin = this.playerControls.dimens.dpRaw(this.playerControls.stacked ? 6.0f : 112.0f);
        seekLayoutParams.rightMargin = this.playerControls.stacked ? this.playerControls.dimens.dpRaw(6.0f) : this.playerControls.dimens.dpRaw(16.0f) + playBtnSize;
        seekLayoutParams.topMargin = this.playerControls.stacked ? containerH : playBtnTop;
        this.playerControls.card.addView(this.playerControls.seekBar, seekLayoutParams);
        this.playerControls.seekBar.setPadding(this.playerControls.dimens.dpRaw(8.0f), 0, this.playerControls.dimens.dpRaw(8.0f), 0);
        // Thumb and progress are transparent and max starts at 0, so the SeekBar only takes input.
        // The visible track comes from the views added below.
        this.playerControls.seekBar.setThumbOffset(0);
        this.playerControls.seekBar.setThumb(new ColorDrawable(0));
        this.playerControls.seekBar.setProgressDrawable(new ColorDrawable(0));
        this.playerControls.seekBar.setMax(0);
        this.playerControls.seekBar.setContentDescription(this.activity.getString(StringRes.wm_frames));
        this.playerControls.track = new View(this.activity);
        this.playerControls.track.setBackground(this.playerControls.dimens.roundedRect(-11906212, 2.0f));
        // Track and played track start with zero width and a height of ui.dpRaw(3).
        this.playerControls.card.addView(this.playerControls.track, new RelativeLayout.LayoutParams(0, this.playerControls.dimens.dpRaw(3)));
        this.playerControls.playedTrack = new View(this.activity);
        this.playerControls.playedTrack.setBackground(this.playerControls.dimens.roundedRect(-14566930, 2.0f));
        this.playerControls.card.addView(this.playerControls.playedTrack, new RelativeLayout.LayoutParams(0, this.playerControls.dimens.dpRaw(3)));
        this.playerControls.marker = new ImageView(this.activity);
        this.playerControls.marker.setBackground(this.playerControls.dimens.roundedRect(-14566930, 8.0f));
        this.playerControls.card.addView(this.playerControls.marker, new RelativeLayout.LayoutParams(this.playerControls.dimens.dpRaw(16), this.playerControls.dimens.dpRaw(16)));
        this.playerControls.nowTick = new View(this.activity);
        this.playerControls.nowTick.setBackgroundColor(-4855297);
        this.playerControls.card.addView(this.playerControls.nowTick, new RelativeLayout.LayoutParams(this.playerControls.dimens.dp(2.0f), this.playerControls.dimens.dp(9.0f)));
        this.playerControls.nowLabel = new TextView(this.activity);
        this.playerControls.dimens.styleText(this.playerControls.nowLabel, 9.0f, true);
        this.playerControls.nowLabel.setText(StringRes.wm_now);
        this.playerControls.nowLabel.setTextColor(-4855297);
        this.playerControls.nowLabel.setGravity(Gravity.CENTER);
        this.playerControls.nowLabel.setIncludeFontPadding(false);
        this.playerControls.card.addView(this.playerControls.nowLabel, new RelativeLayout.LayoutParams(this.playerControls.dimens.dp(34.0f), this.playerControls.dimens.dp(13.0f)));
        // The marker was added before nowTick and nowLabel. bringToFront draws it above them.
        this.playerControls.marker.bringToFront();
        // These views are only visual, so accessibility services skip them. The seek bar carries
        // the frame description.
        View[] frameViews = {this.playerControls.track, this.playerControls.playedTrack, this.playerControls.marker, this.playerControls.nowTick, this.playerControls.nowLabel};
        for (View frameView : frameViews) {
            frameView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
        this.playerControls.card.addOnLayoutChangeListener(new LayoutListener(this.playerControls, this));
        // The controls show the current frame text and start disabled until updatePlayerState
        // enables them.
        this.playerControls.showFrame(this.activity);
        this.playerControls.setControlsEnabled(false);
        View playerView = this.playerLayer;
        View mapView = this.mapImage;
        UiDimens layoutUi = this.dimens;
        View rootLayout = this.radarRoot;
        // Layout pass that sizes the map image and player layer and pushes the bounds to the sheet
        // and settings panel. It is skipped once released.
        if (!this.released) {
            // With mapBounds null, the results below are: map width panelWidth (or the unscaled
            // one when wide), right margin 0, player width -1 (MATCH_PARENT) and left margin 0 on
            // non-wide layouts.
            this.mapBounds = null;
            int[] location = new int[2];
            rootLayout.getLocationInWindow(location);
            boolean wideLayout = layoutUi.wide;
            int mapImageWidth;
            if (wideLayout) {
                mapImageWidth = layoutUi.unscaled().panelWidth();
            } else if (this.mapBounds == null) {
                mapImageWidth = layoutUi.panelWidth();
            } else {
                mapImageWidth = Math.min(layoutUi.panelWidth(), this.mapBounds.width());
            }
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mapView.getLayoutParams();
            int mapRightMargin;
            if (!wideLayout && this.mapBounds != null) {
                // Gap between mapBounds.right and the root's right edge, both in window
                // coordinates, clamped at 0.
                mapRightMargin = Math.max(0, location[0] + rootLayout.getWidth() - this.mapBounds.right);
            } else {
                mapRightMargin = 0;
            }
            // addRule with -1 sets a rule and 0 clears it. Wide layouts pin the map to the left,
            // others to the right. Horizontal centering is always removed.
            int alignRightRule = wideLayout ? 0 : -1;
            int alignLeftRule = wideLayout ? -1 : 0;
            // Layout params are written back only when something differs, so repeated passes do
            // not trigger needless layout requests.
            if (lp.width != mapImageWidth || lp.rightMargin != mapRightMargin || lp.getRule(RelativeLayout.ALIGN_PARENT_RIGHT) != alignRightRule
                    || lp.getRule(RelativeLayout.ALIGN_PARENT_LEFT) != alignLeftRule || lp.getRule(RelativeLayout.CENTER_HORIZONTAL) != 0) {
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, alignRightRule);
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, alignLeftRule);
                lp.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                lp.width = mapImageWidth;
                lp.rightMargin = mapRightMargin;
                mapView.setLayoutParams(lp);
            }
            // The location array is reused to hold the addons layer's window position, which is
            // the reference for the player's left margin.
            this.addonsLayer.getLocationInWindow(location);
            int pw;
            if (wideLayout) {
                int screenWidth = layoutUi.screen.width;
                // Wide player width. Example: ui.screen.shortSide = 2160 gives (int)(2160 / 1080 * 210) * 5 =
                // 2100. That is capped at ui.screen.width and widened by two ui.unscaled().dpRaw(7) margins, then
                // capped at ui.screen.width again.
                int panelWidth = Math.min(screenWidth, (int) (layoutUi.screen.shortSide / 1080.0F * 210.0F) * 5);
                pw = Math.min(screenWidth, layoutUi.unscaled().dpRaw(7.0F) * 2 + panelWidth);
            } else {
                Rect bounds = this.mapBounds;
                if (bounds == null) {
                    pw = -1;
                } else {
                    pw = bounds.width();
                }
            }
            int pl;
            if (!wideLayout && this.mapBounds != null) {
                // The left margin is how far mapBounds starts right of the addons layer, clamped
                // at 0.
                pl = Math.max(0, this.mapBounds.left - location[0]);
            } else {
                pl = 0;
            }
            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
            // Wide layouts centre the player horizontally. Others clear that rule and rely on the
            // width and left margin.
            int centerRule = wideLayout ? -1 : 0;
            if (lp2.width != pw || lp2.leftMargin != pl || lp2.getRule(RelativeLayout.CENTER_HORIZONTAL) != centerRule) {
                lp2.addRule(RelativeLayout.CENTER_HORIZONTAL, centerRule);
                lp2.width = pw;
                lp2.leftMargin = pl;
                playerView.setLayoutParams(lp2);
            }
            BottomSheet sheet = this.bottomSheet;
            if (sheet != null) {
                Rect bounds = this.mapBounds;
                SheetController sheetController = sheet.slider;
                if (sheetController != null) {
                    // The sheet controller gets its own copy of the bounds, or null, and re-posts
                    // its relayout runnable once laid out.
                    sheetController.bounds = bounds == null ? null : new Rect(bounds);
                    if (sheetController.laidOut) {
                        sheetController.handler.removeCallbacks(sheetController.relayout);
                        sheetController.handler.post(sheetController.relayout);
                    }
                }
            }
            MapSettingsPanel settingsPanel = this.mapSettings;
            // The settings panel exists only after the sheet has been built. If it exists, it lays
            // itself out against the same bounds.
            if (settingsPanel != null) {
                settingsPanel.layoutPanel(this.mapBounds);
            }
        }
        FrameControls controls = this.playerControls;
        SeekCallback seekCallback = new SeekCallback(this, (byte) 0);
        // Seek bar changes pass through SeekListener to a SeekCallback bound to this panel.
        controls.seekBar.setOnSeekBarChangeListener(new SeekListener(controls, seekCallback, (byte) 0));
        // Loading pill: spinner and text in a horizontal row, centred above the addons layer and
        // hidden until updatePlayerState wants it.
        this.loadingIndicator = new LoadingIndicator();
        RootActivity loadingActivity = this.activity;
        RelativeLayout loadingRoot = this.radarRoot;
        UiDimens loadingUi = this.dimens;
        RelativeLayout loadingAddons = this.addonsLayer;
        this.loadingIndicator.pill = new LinearLayout(loadingActivity);
        this.loadingIndicator.pill.setGravity(Gravity.CENTER_VERTICAL);
        this.loadingIndicator.pill.setOrientation(LinearLayout.HORIZONTAL);
        this.loadingIndicator.pill.setPadding(loadingUi.dpRaw(11), loadingUi.dpRaw(7), loadingUi.dpRaw(11), loadingUi.dpRaw(7));
        this.loadingIndicator.pill.setMinimumHeight(loadingUi.dpRaw(28));
        this.radarMapView.addCard(this.loadingIndicator.pill, loadingUi, 16.0f, 0, 0, 0, 0, false);
        this.loadingIndicator.pill.setContentDescription(loadingActivity.getString(StringRes.wm_loading));
        // The spinner stroke is ui.dpRaw(1.5) but at least 1 pixel.
        float strokeWidth = Math.max(1, loadingUi.dpRaw(1.5f));
        this.loadingIndicator.spinner = new LoadingBar(strokeWidth, loadingActivity);
        this.loadingIndicator.spinner.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        this.loadingIndicator.pill.addView(this.loadingIndicator.spinner, new LinearLayout.LayoutParams(loadingUi.dpRaw(14), loadingUi.dpRaw(14)));
        TextView loadingText = new TextView(loadingActivity);
        loadingText.setText(StringRes.wm_loading);
        loadingUi.styleText(loadingText, 11.0f, false);
        loadingText.setIncludeFontPadding(false);
        loadingText.setMaxLines(1);
        loadingText.setEllipsize(TextUtils.TruncateAt.END);
        loadingText.setTextColor(-5589825);
        loadingText.setMaxWidth(loadingUi.dpRaw(270.0f));
        loadingText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        LinearLayout.LayoutParams loadingTextLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingTextLayoutParams.leftMargin = loadingUi.dpRaw(8.0f);
        this.loadingIndicator.pill.addView(loadingText, loadingTextLayoutParams);
        RelativeLayout.LayoutParams loadingLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        loadingLayoutParams.addRule(RelativeLayout.ABOVE, loadingAddons.getId());
        loadingLayoutParams.bottomMargin = loadingUi.dpRaw(10.0f);
        this.loadingIndicator.pill.setClickable(false);
        this.loadingIndicator.pill.setFocusable(false);
        // INVISIBLE rather than GONE keeps the pill measured while hidden.
        this.loadingIndicator.pill.setVisibility(View.INVISIBLE);
        this.loadingIndicator.spinner.setVisibility(View.INVISIBLE);
        loadingRoot.addView(this.loadingIndicator.pill, loadingLayoutParams);
        // The controller must be attached before updateFrame, which reads mapController fields
        // such as opacity without a null check. After that, loadFrames(false) pauses and starts
        // the first load, the delayed start is posted and a location fix is requested.
        this.mapController = new MapSettingsController();
        this.mapController.attach(this);
        updateFrame();
        loadFrames(false);
        this.mainHandler.postDelayed(this.delayedStartTask, FRAME_DISPATCH_DELAY_MS);
        requestLocationFix();
    }

    /** A location fix, when the app may have one, centres the map there (DispatchTask kind 0). */
    @SuppressWarnings("MissingPermission")
    private void requestLocationFix() {
        // Nothing is requested when there is no LocationManager, no location permission, or the
        // network provider is off. Any non-null fix is passed to a kind-0 DispatchTask on the main
        // executor.
        LocationManager manager = (LocationManager) this.activity.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null || !PermissionUtils.hasLocationPermission(this.activity)
                || !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return;
        }
        manager.getCurrentLocation(LocationManager.NETWORK_PROVIDER, null, this.activity.getMainExecutor(), location -> {
            if (location != null) {
                new DispatchTask(this, location, (byte) 0).run();
            }
        });
    }

    /**
     * Selects by ordinal, not by id. Ordinal 0 and any ordinal above 5 get the radar icon.
     * Example: ordinal 3 gives the wind icon.
     */
    public static int getLayerIcon(WeatherLayerType layer) {
        switch (layer.ordinal()) {
            case 1:
                return DrawableRes.wm835_rrm_icon_clouds;
            case 2:
                return DrawableRes.wm835_rrm_icon_temperature;
            case 3:
                return DrawableRes.wm835_rrm_icon_wind;
            case 4:
                return DrawableRes.wm835_rrm_icon_pressure;
            case 5:
                return DrawableRes.wm_graphite_icon_precipitation;
            default:
                return DrawableRes.wm835_rrm_icon_radar;
        }
    }

    /**
     * Uses the same ordinal order as getLayerIcon, so a layer's title and icon always come from
     * the same case.
     */
    public static int getLayerTitle(WeatherLayerType layer) {
        switch (layer.ordinal()) {
            case 1:
                return StringRes.ada_rain_radar2_layer_cloud;
            case 2:
                return StringRes.ada_rain_radar2_layer_temp;
            case 3:
                return StringRes.ada_rain_radar2_layer_wind;
            case 4:
                return StringRes.ada_rain_radar2_layer_pressure;
            case 5:
                return StringRes.ada_rain_radar2_layer_precipitation;
            default:
                return StringRes.ada_rain_radar2_layer_radar;
        }
    }

    /**
     * Stored opacity percent for a layer, under the key "kca_" plus its id, e.g. "kca_3". Stored values
     * above 100 are capped. Example: 140 becomes 100. Any negative value gives 75, whatever the
     * layer default is. An unknown ordinal logs a warning and returns 0.
     */
    public static int getLayerOpacity(Context context, WeatherLayerType weatherLayerType) {
        String key = "kca_" + weatherLayerType.id;
        int defaultOpacity;
        // Defaults by ordinal: 0 and 1 give 100, 2 to 4 give 50, 5 gives 75.
        switch (weatherLayerType.ordinal()) {
            case 0:
            case 1:
                defaultOpacity = 100;
                break;
            case 2:
            case 3:
            case 4:
                defaultOpacity = 50;
                break;
            case 5:
                defaultOpacity = 75;
                break;
            default:
                Logger.warn("Unknown weather layer");
                return 0;
        }
        // The default applies when the key is missing or not a Number.
        long value = readLongPref(context, key, defaultOpacity);
        if (value < 0L) {
            return 75;
        }
        return (int) Math.min(100L, value);
    }

    /**
     * Reads through getAll instead of getLong, so a value stored as Integer, Long or Float is
     * accepted and converted with longValue. A missing key or a non-number such as a String or
     * Boolean gives defaultValue. Example: an int 80 gives 80, the string "80" gives the default.
     */
    public static long readLongPref(Context context, String key, long defaultValue) {
        Object value = context.getSharedPreferences("rrp", Context.MODE_PRIVATE).getAll().get(key);
        return (value instanceof Number) ? ((Number) value).longValue() : defaultValue;
    }

    /**
     * Central refresh. It picks the frame index when following the latest frame, updates wind
     * particles, acts on model changes, pushes opacity and the frame to the controller, refreshes
     * the player state and keeps the playback timer going.
     */
    public final void updateFrame() {
        if (this.released) {
            return;
        }
        RadarModel model = this.radarModel;
        boolean playing = true;
        long requestedTime;
        if (this.followLatest && !getFrames().isEmpty()) {
            WeatherLayerType activeLayer = model.layer;
            List frames = getFrames();
            // currentTime is in seconds since the epoch and is compared directly with Frame.time
            // values.
            long currentTime = System.currentTimeMillis() / 1000L;
            if (frames != null && !frames.isEmpty()) {
                // RADAR follows the newest frame. Other layers clamp to the range from the first
                // frame to the earlier of the last frame and now. Example: frames 1000 to 2200
                // with now 1900 give 1900.
                requestedTime = ((Frame) frames.get(frames.size() - 1)).time;
                if (activeLayer != WeatherLayerType.RADAR) {
                    requestedTime = Math.max(((Frame) frames.get(0)).time, Math.min(requestedTime, currentTime));
                }
            } else {
                requestedTime = 0L;
            }
            List frameList = getFrames();
            int currentIndex = 0;
            while (true) {
                int nextIndex = currentIndex + 1;
                // Linear scan for the last frame whose Frame.time is not after requestedTime. It
                // relies on the list being in ascending order of Frame.time. If the first frame is
                // already later, the index stays 0. Example: frames at 1000, 1600 and 2200 with
                // requestedTime 1900 give index 1.
                if (nextIndex >= frameList.size() || ((Frame) frameList.get(nextIndex)).time > requestedTime) {
                    break;
                }
                currentIndex = nextIndex;
            }
            model.setFrameIndex(currentIndex);
        } else {
            requestedTime = 0L;
        }
        // Wind particles are updated first, since they depend on hasFrames for the current model.
        updateWindParticles();
        // With no frames there is nothing to step through, so any pending playback step is
        // removed.
        if (!hasFrames()) {
            this.mainHandler.removeCallbacks(this.frameTask);
        }
        boolean stateChanged = this.forceRefresh || this.lastFrames != getFrames() || this.lastLayer != model.layer || this.lastHasFrames != hasFrames();
        this.forceRefresh = false;
        if (this.mapSettings != null) {
            // The settings panel's layer checks are refreshed on every call, not only when a
            // change was detected.
            this.mapSettings.updateLayerChecks();
        }
        MapSettingsController controller = this.mapController;
        if (stateChanged) {
            // requestCount is bumped once per detected change, never per call. The controller gets
            // playing=false when it is detached, has no owner, or the owner has no frames.
            this.requestCount += 1L;
            this.radarMapView.redraw();
            this.lastFrames = getFrames();
            this.lastLayer = model.layer;
            this.lastHasFrames = hasFrames();
            RadarPanel owner;
            if (controller.detached || (owner = controller.panel) == null || !owner.hasFrames()) {
                playing = false;
            }
            controller.setPlaying(playing);
            controller.takeLayer();
        }
        WeatherLayerType activeLayer = model.layer;
        int layerOpacity = getLayerOpacity(this.activity, activeLayer);
        // Opacity is pushed only when controller.opacity differs by more than 0.0001 from the stored
        // percent scaled to 0-1. Example: 75 becomes 0.75. This keeps repeated updateFrame calls
        // from reapplying the same value.
        if (Math.abs(controller.opacity - layerOpacity / 100.0f) > 0.0001F) {
            controller.applyOpacity(layerOpacity);
        }
        // Runs after the opacity step, so the controller shows the chosen frame index and the
        // label reflects the layer shown.
        applyFrameIndex();
        // When the clamp lands between two frames, the frame picked above is older than
        // requestedTime. The exact time is then passed to controller.showTime. In the 1900 example the
        // frame index points at 1600, so showTime(1900) is called. A requestedTime of 0 never triggers
        // this.
        if (this.followLatest && model.layer != WeatherLayerType.RADAR && requestedTime > 0L
                && requestedTime != ((Frame) getFrames().get(model.current().index)).time) {
            controller.showTime(requestedTime);
        }
        updatePlayerState();
        // The pending step is removed before a new one is posted, so at most one frameTask waits
        // in the queue.
        if (hasFrames() && this.playControl.playing) {
            this.mainHandler.removeCallbacks(this.frameTask);
            this.mainHandler.postDelayed(this.frameTask, FRAME_ANIM_MS);
        }
    }

    /**
     * Does nothing when no load is pending. pendingLoad is cleared and the load marked inactive
     * before its future is cancelled with cancel(false), which does not interrupt a task already
     * running.
     */
    public final void cancelLoad() {
        PendingLoad load = this.pendingLoad;
        if (load == null) {
            return;
        }
        this.pendingLoad = null;
        load.active = false;
        FutureTask task = load.task;
        if (task != null) {
            task.cancel(false);
        }
        RadarModel model = this.radarModel;
        Request request = load.request;
        // The model is touched only if the cancelled request is still the current one for its
        // layer. A newer request keeps its own status.
        if (model.isCurrent(request)) {
            LayerState ls = model.stateOf(request.layer);
            // LayerState.loadCount is the same counter loadFrames uses to number requests. Bumping it
            // makes the cancelled request's number stale. The status falls back to 1 with no frames
            // or 3 with frames, leaving the 2 that loadFrames set.
            ls.loadCount += 1L;
            ls.status = ls.frames.isEmpty() ? 1 : 3;
        }
        // The cancelled load is recorded as unsuccessful, with the current elapsedRealtime,
        // whether or not it was still current.
        this.layerCache.record(load.loadState, false, SystemClock.elapsedRealtime());
    }

    public final void applyFrameIndex() {
        // Stores the active layer's index, has the controller show that frame, then refreshes the
        // label, which also redraws the player controls' frame text.
        int index = this.currentFrameIndex = this.radarModel.current().index;
        this.mapController.showFrame(index);
        updateLayerLabel();
    }

    /**
     * Returns the first source that exists, checked in the order shown. It gives 0 when there is
     * no controller or none of the sources is set. onResume compares the shown index against this
     * value minus 1.
     */
    public final int getProgressIndex() {
        MapSettingsController map = this.mapController;
        if (map == null) {
            return 0;
        }
        if (map.frameProgress != null) {
            return map.frameProgress.ready;
        }
        if (map.R != null) {
            return map.U;
        }
        if (map.otherProgress == null) {
            return 0;
        }
        return map.otherProgress.otherReady;
    }

    public final Frame getCurrentFrame() {
        return this.radarModel.current().current();
    }

    public final List getFrames() {
        return this.radarModel.current().frames;
    }

    public final void collapseSheet() {
        if (this.bottomSheet != null) {
            // In state 2 the collapse is only flagged in sheetState.closeAsked. In state 3 the state
            // moves to 4 and the sheet gets hide(true), and nothing else runs.
            if (this.sheetState.phase == 2) {
                this.sheetState.closeAsked = true;
            } else if (this.sheetState.phase == 3) {
                this.sheetState.phase = 4;
                this.bottomSheet.hide(true);
                return;
            }
            // Reached for every phase except 3, including phase 2 after closeAsked is set. The
            // sheet hides only while it is shown: it clears both flags, hides the slider and then
            // notifies the callbacks.
            if (this.bottomSheet.shown) {
                this.bottomSheet.shown = false;
                this.bottomSheet.showing = false;
                this.bottomSheet.slider.hide();
                if (this.bottomSheet.callbacks != null) {
                    this.bottomSheet.callbacks.onHidden();
                }
            }
        }
    }

    public final boolean hasFrames() {
        RadarModel radarModel = this.radarModel;
        // No frames are reported while radarModel.noData is set, even if the list has entries.
        return !radarModel.noData && !radarModel.current().frames.isEmpty();
    }

    /**
     * Stops playback: clears the playing flag, drops any pending frameTask and stops the
     * controller's player. Unless released, it redraws the map and refreshes the controls and
     * indicator.
     */
    public final void pause() {
        this.playControl.playing = false;
        this.mainHandler.removeCallbacks(this.frameTask);
        MapSettingsController map = this.mapController;
        if (map != null && map.player != null) {
            map.player.setPlaybackRunning(false);
        }
        if (!this.released) {
            this.radarMapView.redraw();
        }
        if (!this.released) {
            this.playerControls.showFrame(this.activity);
            updatePlayerState();
        }
    }

    /**
     * Redraws and resumes the controller, then keeps playback consistent. Example: with a progress
     * index of 10, a non-radar layer showing index 9 pauses; showing index 5 while playing
     * re-posts frameTask after 16 ms.
     */
    public final void onResume() {
        if (!this.released) {
            this.radarMapView.redraw();
            MapSettingsController map = this.mapController;
            map.resume();
            updateLayerLabel();
            updatePlayerState();
            if (this.playControl.playing && this.radarModel.layer != WeatherLayerType.RADAR
                    && (map == null ? -1 : map.getShownIndex()) == getProgressIndex() - 1) {
                pause();
            }
            if (this.playControl.playing && hasFrames() && map.g0 != null && (map != null ? map.getShownIndex() : -1) < getProgressIndex() - 1) {
                this.mainHandler.removeCallbacks(this.frameTask);
                this.mainHandler.postDelayed(this.frameTask, 16L);
            }
        }
    }

    /**
     * Restarts the grace window from now when the controller is attached and started, or sets it
     * to -1 otherwise, then updates the player state so the indicator reflects it.
     */
    public final void onStop() {
        if (this.released) {
            return;
        }
        this.radarMapView.redraw();
        MapSettingsController map = this.mapController;
        this.pauseStartTime = (map == null || map.detached || !map.started) ? -1L : SystemClock.elapsedRealtime();
        updatePlayerState();
    }

    /**
     * May be called from any thread. The request id and frame go into a FrameRunnable posted on
     * the main looper, so they are applied on the UI thread.
     */
    public final void scheduleFrame(long requestId, Frame frame) {
        this.mainHandler.post(new FrameRunnable(this, requestId, frame, (byte) 0));
    }

    /**
     * Does nothing when loading is disabled, the panel is released, or the active layer is already
     * loading (status 2), so repeated calls do not stack loads. Unless keepPlaying is set,
     * playback pauses first, even if noData then ends the call.
     */
    public final void loadFrames(boolean keepPlaying) {
        if (this.canLoad && !this.released && this.radarModel.current().status != 2) {
            if (!keepPlaying) {
                pause();
            }
            WeatherLayerType activeLayer = this.radarModel.layer;
            Request request;
            if (this.radarModel.noData) {
                return;
            } else {
                LayerState ls = this.radarModel.stateOf(activeLayer);
                ls.status = 2;
                // Each request takes the next value of LayerState.loadCount as its id. This is the counter
                // cancelLoad bumps.
                request = new Request(activeLayer, ls.loadCount += 1L, (byte) 2);
            }
            // Runs after status becomes 2, so the loading pill is wanted before the worker starts.
            updatePlayerState();
            WeatherLayerType layer = request.layer;
            LayerCache cache = this.layerCache;
            LoadState loadState = new LoadState(layer);
            // The load state is recorded in the layer's cache slot only while the cache is not stopped.
            if (!cache.stopped) {
                cache.slots.get(layer).last = loadState;
            }
            PendingLoad load = new PendingLoad(request, loadState);
            this.pendingLoad = load;
            // The FutureTask wrapper lets cancelLoad cancel the work later through load.task.
            FutureTask task = load.task = new FutureTask<>(new FrameListTask(load, this, request, loadState));
            this.executor.execute(task);
        }
    }

    /**
     * Returns while released or while the sheet is in phase 2, 3 or 4. Otherwise it pauses
     * playback, builds the sheet on first use, refreshes the dismiss hooks and bounds, and opens
     * the sheet only from phase 1.
     */
    public final void showBottomSheet() {
        if (this.released) {
            return;
        }
        int sheetState = this.sheetState.phase;
        if (sheetState == 2 || sheetState == 3 || sheetState == 4) {
            return;
        }
        pause();
        BottomSheet sheet = this.bottomSheet;
        if (sheet == null) {
            SheetCallbacks callbacks = new SheetCallbacks(this);
            sheet = new BottomSheet();
            // Starting flags for a new sheet. building is switched on only after the content has
            // been created.
            sheet.building = false;
            sheet.background = null;
            sheet.content = null;
            sheet.closeButton = null;
            sheet.i = false;
            sheet.showing = false;
            sheet.activity = this.activity;
            sheet.parent = this.contentRoot;
            sheet.callbacks = callbacks;
            if (this.radarRoot != null) {
                // With a slider, the sheet view goes into the slider's layer instead of
                // contentRoot, and the slider's dismiss hook starts as a kind-2
                // LayerClickListener.
                SheetController sheetController = new SheetController(this.activity, this.contentRoot, this.radarRoot);
                sheet.slider = sheetController;
                sheetController.onDismiss = new LayerClickListener(sheet, (byte) 2);
                sheet.parent = sheetController.layer;
            }
            ObjectArrays.requireNonNull(sheet.activity);
            // Inflated with no parent, so the layout params are set here by hand before the view
            // is added.
            RelativeLayout sheetView = (RelativeLayout) sheet.activity.getLayoutInflater().inflate(LayoutRes.ada_bottom_view, null);
            sheet.view = sheetView;
            RelativeLayout.LayoutParams sheetViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            sheetViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            sheetView.setLayoutParams(sheetViewLayoutParams);
            sheet.parent.addView(sheetView);
            sheetView.setOnTouchListener(new TouchConsumer((byte) 0));
            RelativeLayout sheetBackground = (RelativeLayout) sheetView.findViewById(ViewIds.bg);
            sheet.background = sheetBackground;
            if (sheet.slider != null) {
                // With a slider, the background turns transparent and a tap on it goes to
                // SheetClickListener kind 0. The container becomes clickable so taps on it do not
                // reach the background.
                sheetBackground.setBackgroundColor(0);
                sheetView.setClipChildren(false);
                sheetBackground.setOnClickListener(new SheetClickListener(sheet, (byte) 0));
            }
            RelativeLayout sheetContainer = (RelativeLayout) sheetView.findViewById(ViewIds.container);
            sheet.content = sheetContainer;
            if (sheet.slider != null) {
                sheetContainer.setClickable(true);
            }
            ImageView closeButton = (ImageView) sheetView.findViewById(ViewIds.close);
            sheet.closeButton = closeButton;
            sheet.i = false;
            sheet.showing = false;
            closeButton.setOnClickListener(new SheetClickListener(sheet, (byte) 1));
            SheetCallbacks sheetCallbacks = sheet.callbacks;
            if (sheetCallbacks != null) {
                RadarPanel owner = sheetCallbacks.panel;
                (owner.mapSettings = new MapSettingsPanel(owner, sheetContainer)).layoutPanel(owner.mapBounds);
                sheet.callbacks.onContentBuilt(sheetContainer);
                closeButton.setVisibility(View.GONE);
                closeButton.setOnClickListener(null);
            } else {
                // Without callbacks, the container gets a shape background with ui-independent
                // dpToPx corner radii of 18 on the top corners, and the close button is resized
                // and offset by 16.5 dp.
                ApiSpec shapeDrawable = new ApiSpec((byte) 6);
                int parseColor = Color.parseColor("#FFFFFF");
                ShapeStyle shapeStyle = (ShapeStyle) shapeDrawable.shape;
                shapeStyle.fill = parseColor;
                shapeStyle.stroke = 0;
                ((ShapeStyle) shapeDrawable.shape).topLeftRadius = ObjectArrays.dpToPx(18.0f);
                ((ShapeStyle) shapeDrawable.shape).topRightRadius = ObjectArrays.dpToPx(18.0f);
                sheetContainer.setBackground(shapeDrawable.toDrawable());
                RelativeLayout.LayoutParams closeButtonLayoutParams = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
                closeButtonLayoutParams.width = ObjectArrays.dpToPx(30.0f);
                closeButtonLayoutParams.rightMargin = ObjectArrays.dpToPx(16.5f);
                closeButtonLayoutParams.topMargin = ObjectArrays.dpToPx(16.5f);
                closeButton.setLayoutParams(closeButtonLayoutParams);
            }
            sheet.building = true;
            sheet.hide(false);
            // The sheet is stored only after it is fully built, so a failure above leaves
            // bottomSheet null.
            this.bottomSheet = sheet;
        }
        // Every call installs a new kind-2 DismissWrapper as the slider's dismiss hook, replacing
        // the one set at build time, and routes background taps to it.
        DismissWrapper dismiss = new DismissWrapper(this, (byte) 2);
        SheetController dismissController = sheet.slider;
        if (dismissController != null) {
            dismissController.onDismiss = dismiss;
            sheet.background.setOnClickListener(new DismissClickForwarder(dismiss, (byte) 0));
        }
        SheetController boundsController = this.bottomSheet.slider;
        if (boundsController != null) {
            Rect bounds = this.mapBounds;
            // Bounds are copied into a new Rect, so later changes to mapBounds do not reach the
            // controller. A null mapBounds is passed on as null. A pending relayout runnable is replaced
            // rather than queued twice.
            boundsController.bounds = bounds != null ? new Rect(bounds) : null;
            if (boundsController.laidOut) {
                boundsController.handler.removeCallbacks(boundsController.relayout);
                boundsController.handler.post(boundsController.relayout);
            }
        }
        // The move from 1 to 2 happens only here. The show itself is skipped while the sheet
        // reports l, showing or building.
        if (this.sheetState.phase == 1) {
            this.sheetState.phase = 2;
            RadarMapView mapView = this.radarMapView;
            // Marks the map as covered by the sheet, redraws it and invalidates the overlay
            // drawable so it repaints with that flag.
            mapView.sheetOpen = true;
            mapView.redraw();
            Drawable mapOverlay = mapView.overlay;
            if (mapOverlay != null) {
                mapOverlay.invalidateSelf();
            }
            // mapSettings was created when the sheet content was built, so its layer checks are
            // current when the sheet opens.
            this.mapSettings.updateLayerChecks();
            BottomSheet shownSheet = this.bottomSheet;
            if (!shownSheet.l && !shownSheet.showing && !shownSheet.building) {
                SheetController controller = shownSheet.slider;
                if (controller != null) {
                    shownSheet.showing = true;
                    shownSheet.shown = true;
                    LayerClickListener onShown = new LayerClickListener(shownSheet, (byte) 0);
                    // While the slider reports running, nothing is posted, but shown and showing
                    // have already been set.
                    if (!controller.running) {
                        // controller.showCount is incremented and attached to the posted runnable as its
                        // request number.
                        long requestId = controller.showCount += 1L;
                        controller.handler.post(new SheetRunnable(controller, requestId, onShown, (byte) 3));
                    }
                } else {
                    // Without a slider, the sheet is shown immediately.
                    shownSheet.showNow();
                }
            }
        }
    }

    public final void updateWindParticles() {
        MapSettingsController mapSettingsController = this.mapController;
        if (mapSettingsController != null) {
            // Particles are wanted only when the user enabled wind and the active layer has
            // frames.
            boolean show = this.windEnabled && hasFrames();
            // Acts only on a change of windShown and never while the controller is detached.
            if (!mapSettingsController.detached && mapSettingsController.windShown != show) {
                mapSettingsController.windShown = show;
                if (!show) {
                    // Hiding particles resets the wind load only when the layer is not WIND. The
                    // particle view is always stopped, emptied and gone.
                    if (mapSettingsController.panel.radarModel.layer != WeatherLayerType.WIND) {
                        if (mapSettingsController.windLoader != null) {
                            mapSettingsController.windLoader.cancel();
                        }
                        mapSettingsController.windLoaded = false;
                    }
                    if (mapSettingsController.particles != null) {
                        mapSettingsController.particles.setRunning(false);
                        mapSettingsController.particles.setFields(Collections.EMPTY_LIST);
                        mapSettingsController.particles.setVisibility(View.GONE);
                    }
                }
                if (show) {
                    if (mapSettingsController.particles != null) {
                        mapSettingsController.particles.setFields(mapSettingsController.windFields);
                    }
                }
                // After any change, the controller re-checks its wind state against the current
                // elapsed time.
                mapSettingsController.checkWind(SystemClock.elapsedRealtime());
            }
        }
    }

    public final void updateLocationLabels() {
        // The selected state, tint and description follow locationLabelsEnabled. The description
        // names the action a tap performs next.
        this.locationLabelsButton.setSelected(this.locationLabelsEnabled);
        this.locationLabelsButton.setColorFilter(this.locationLabelsEnabled ? -14566930 : -4603187);
        this.locationLabelsButton.setContentDescription(this.activity.getString(this.locationLabelsEnabled ? StringRes.wm_location_labels_disable : StringRes.wm_location_labels_enable));
    }

    public final void updateLayerLabel() {
        if (this.released) {
            return;
        }
        // The controller's shown layer wins over the model's layer. The model layer is used when
        // there is no controller or it reports none.
        WeatherLayerType activeLayer = this.mapController == null ? null : this.mapController.getShownLayer();
        WeatherLayerType t = activeLayer != null ? activeLayer : this.radarModel.layer;
        // Title, icon and map image change only when the layer differs from the one last applied.
        // The player controls refresh on every call.
        if (this.displayedLayer != t) {
            this.displayedLayer = t;
            this.layerLabel.setText(getLayerTitle(t));
            this.layerIcon.setImageResource(getLayerIcon(t));
            this.mapImage.showLayer(this.activity, t, this.startInset, this.endInset, this.expanded);
            this.mapImage.setContentDescription(this.activity.getString(getLayerTitle(t)));
        }
        this.playerControls.showFrame(this.activity);
    }

    public final void updatePlayerState() {
        if (this.released) {
            return;
        }
        // Controls are enabled while playback runs or while the active layer has frames.
        this.playerControls.setControlsEnabled(this.playControl.playing || hasFrames() && !this.radarModel.current().frames.isEmpty());
        long elapsedRealtime = SystemClock.elapsedRealtime();
        MapSettingsController map = this.mapController;
        // The grace window starts when the controller is first seen attached and started. Example:
        // first seen at 5000 ms, a call at 20000 is within the window and one at 40000 is not.
        boolean mapActive = map != null && !map.detached && map.started;
        long activeSince;
        if (!mapActive) {
            activeSince = -1L;
            this.pauseStartTime = -1L;
        } else {
            activeSince = this.pauseStartTime;
            if (activeSince < 0L) {
                this.pauseStartTime = elapsedRealtime;
                activeSince = elapsedRealtime;
            }
        }
        boolean recentlyActive = mapActive && elapsedRealtime - activeSince < PLAYBACK_RESUME_GRACE_MS;
        boolean rendering;
        if (hasFrames()) {
            MapSettingsController controller = this.mapController;
            if (controller != null) {
                WeatherLayerType pendingLayer = controller.pendingLayer;
                boolean detached = controller.detached;
                if (pendingLayer != null) {
                    // With a pending layer, rendering is false when the controller is detached.
                    // Otherwise it is true if i0 is set, or if the opacity is above 0, Z is set and
                    // g0 is null.
                    rendering = !(detached || !controller.i0 && (!(controller.opacity > 0.0F) || !controller.Z || controller.g0 != null));
                } else {
                    TileSource source;
                    if (!detached && controller.tileLayer != null) {
                        source = controller.tileLayer.source;
                    } else {
                        source = null;
                    }
                    // Zero opacity or a missing tile source always means not rendering. A non-null
                    // controller.drawingFrame always means rendering.
                    if (!(controller.opacity > 0.0F) || source == null) {
                        rendering = false;
                    } else if (controller.drawingFrame == null) {
                        long checkTime = SystemClock.elapsedRealtime();
                        TileQueue queue = source.queue;
                        boolean busy = false;
                        // The tile queue is read under its own lock, since other threads may
                        // change it. It counts as busy only when it is started and not closed. Then it
                        // is busy if tiles are queued. If none are queued or loading,
                        // it is busy only while not finished and less than 1500 ms have passed since
                        // queue.lastActivity.
                        synchronized (queue) {
                            if (!queue.closed && queue.started) {
                                if (!queue.queued.isEmpty()) {
                                    busy = true;
                                } else if (queue.loading.isEmpty()) {
                                    busy = !queue.finished && checkTime - queue.lastActivity < 1500L;
                                }
                            }
                        }
                        rendering = busy;
                    } else {
                        rendering = true;
                    }
                }
            } else {
                rendering = false;
            }
        } else {
            rendering = false;
        }
        // Loading means the active layer's status is 2, the value loadFrames sets while a request
        // is in flight.
        boolean loading = this.radarModel.current().status == 2;
        if (this.loadingIndicator != null) {
            // Hide the indicator only when nothing is loading or rendering
            if (!recentlyActive && !rendering && !loading) {
                MapSettingsController current = this.mapController;
                // Even with nothing loading or rendering, the indicator stays shown while the
                // current controller's isLoading() returns true.
                if (current == null || !current.isLoading()) {
                    LoadingIndicator indicator = this.loadingIndicator;
                    long hideTime = SystemClock.elapsedRealtime();
                    // since is written only on a change of wanted, so repeated calls keep the
                    // original hide time for updateVisibility.
                    if (indicator.state.wanted) {
                        indicator.state.wanted = false;
                        indicator.state.since = hideTime;
                    }
                    indicator.updateVisibility();
                    return;
                }
            }
            LoadingIndicator indicator = this.loadingIndicator;
            long showTime = SystemClock.elapsedRealtime();
            // Same rule for showing: since records when the indicator first became wanted.
            if (!indicator.state.wanted) {
                indicator.state.wanted = true;
                indicator.state.since = showTime;
            }
            indicator.updateVisibility();
        }
    }

    public final void updateWindButton() {
        // The selected state, tint and description follow windEnabled. The description names the
        // action a tap performs next.
        this.windButton.setSelected(this.windEnabled);
        this.windButton.setColorFilter(this.windEnabled ? -14566930 : -4603187);
        this.windButton.setContentDescription(this.activity.getString(this.windEnabled ? StringRes.wm_wind_particles_disable : StringRes.wm_wind_particles_enable));
    }
}
