/*
 * Runs one app-open ad per app entry through shared static state. onActivityStarted opens an
 * entry, may cover the screen with a loading overlay, and schedules background work. requestAd
 * then starts the Yandex ads SDK or loads an ad, and showAd displays it only while the overlay is
 * up and before its deadline. Pausing, backgrounding, network changes and ownership changes undo
 * parts of this through releaseAd, skipAd and unregisterNetwork. Counters are raised at each such
 * step so that work started earlier holds an attempt number that no longer matches, and each step
 * is recorded through logAdEvent.
 */
package unnamed;

import ada.Addons.MyBillingManager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.RootActivity;
import app.weather.R;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.yandex.mobile.ads.appopenad.AppOpenAd;
import com.yandex.mobile.ads.appopenad.AppOpenAdLoader;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.YandexAds;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * All state is static and shared by every caller in the process; the lifecycle callbacks and the
 * mainHandler tasks read and write the same fields.
 */
public abstract class AdManager {
    public static boolean isLoading;
    public static boolean isAdReady;
    public static boolean isShowing;
    public static boolean sdkReady;
    public static boolean sdkInitializing;
    public static boolean lifecycleRegistered;
    public static boolean startPending;
    public static boolean isVisible;
    public static Context appContext;
    public static OverlayHolder overlay;
    public static ConnectivityManager connectivityManager;
    public static NetworkChangeCallback networkCallback;
    public static Future<?> configFuture;
    public static AppOpenAd appOpenAd;
    public static AppOpenAdLoader adLoader;
    /**
     * Raised by each load and by each releaseAd, so the attempt number given to a load's timeout
     * and listener stops matching once that load is dropped.
     */
    public static int loadAttempts;
    /**
     * Raised by scheduleLoad and unregisterNetwork, so the number carried by an earlier
     * ConfigFetchRunnable stops matching once a newer schedule or an unregister happens.
     */
    public static int networkRequestId;
    public static int sdkAttempts;
    public static DelayedTask overlayTimeoutTask;
    public static ConfigFetchRunnable loadTimeout;
    public static ConfigFetchRunnable sdkTimeout;
    public static long adLoadedAt;
    public static long entryTime;
    public static long loadStartTime;
    public static long startTime;
    public static long sdkStartTime;
    /**
     * requestAd loads at most once per value of this counter (see lastSeenSession); a new entry,
     * an ownership change or a network change raises it to allow a fresh load.
     */
    public static long sessionCounter;
    public static boolean resumedFlag;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single thread, so config tasks submitted by scheduleLoad never run side by side; each new
     * submit cancels the previous future first.
     */
    public static final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    public static final AdTimingState adState;
    public static final EntryState entryState;
    /**
     * Weak so that the static field does not keep a finished activity alive; get() returns null
     * until attachActivity runs.
     */
    public static WeakReference<RootActivity> currentActivity = new WeakReference<>(null);
    /**
     * -1 never equals sessionCounter, which starts at 0 and only rises, so the first request of
     * the process is allowed to load.
     */
    public static long lastSeenSession = -1L;
    /**
     * Starts true so that skipAd logs nothing before onActivityStarted has opened an entry.
     */
    public static boolean entryHandled = true;
    // 1 = unknown, 2 = free, 3 = paid
    public static int ownershipState = 1;

    static {
        // startedAt records the class-load time, and showAd refuses any moment earlier than it; a
        // markedAt of -1 is the same cleared value that the pause and background paths write.
        long now = SystemClock.elapsedRealtime();
        AdTimingState state = new AdTimingState();
        state.markedAt = -1L;
        state.ownership = 1;
        state.startedAt = now;
        adState = state;
        EntryState entry = new EntryState();
        // Pending from the start, so the very first onActivityStarted is counted as an entry.
        entry.pending = true;
        entryState = entry;
    }

    /**
     * Does the same teardown as onActivityPaused without checking which activity it is. It also
     * re-arms entryState.pending, so the next start counts as a new entry. An ad that is already
     * showing is left alone.
     */
    public static void onBackground() {
        resumedFlag = false;
        unregisterNetwork();
        isVisible = false;
        adState.pending = null;
        adState.markedAt = -1L;
        if (!isShowing) {
            skipAd("background");
        }
        entryState.showLoader = false;
        entryState.pending = true;
    }

    /**
     * Each field is copied to a local and nulled before the local is cancelled or detached.
     * Runtime errors from cancelLoading are swallowed so the rest of the reset still runs. Clears
     * all three ad flags whether or not anything was loaded.
     */
    public static void releaseAd() {
        loadAttempts++;
        if (loadTimeout != null) {
            mainHandler.removeCallbacks(loadTimeout);
            loadTimeout = null;
        }
        AppOpenAdLoader loader = adLoader;
        adLoader = null;
        if (loader != null) {
            try {
                loader.cancelLoading();
            } catch (RuntimeException ignored) {
            }
        }
        AppOpenAd ad = appOpenAd;
        appOpenAd = null;
        isLoading = false;
        isAdReady = false;
        isShowing = false;
        if (ad != null) {
            ad.setAdEventListener(null);
        }
    }

    /**
     * Refreshes ownership first so that adState.ownership is current before isWindowOpen runs.
     * Returns true only when the attached activity is alive, visible and resumed, no billing flow
     * is active, the window is open and no ad is showing.
     */
    public static boolean canShowAd() {
        updateOwnership();
        if (isActivityAlive(currentActivity.get()) && isVisible && !MyBillingManager.isAction) {
            long now = SystemClock.elapsedRealtime();
            if (resumedFlag && adState.isWindowOpen(now) && now >= 0L && !isShowing) {
                return true;
            }
        }
        return false;
    }

    /**
     * Records one metric in three places: a counter per name in the pro_ad_stats preferences, a
     * debug log line, and a Firebase Analytics event with duration and error code. With no
     * appContext nothing is recorded. The preference and analytics steps each swallow runtime
     * errors, so a failure there does not throw into the ad flow.
     */
    public static void logAdEvent(int errorCode, long durationMs, String suffix) {
        Context context = appContext;
        if (context == null) {
            return;
        }
        String metricName = "pro_ad_" + suffix;
        try {
            SharedPreferences preferences = context.getSharedPreferences("pro_ad_stats", Context.MODE_PRIVATE);
            long count = preferences.getLong(metricName, 0L);
            // The counter stops at Long.MAX_VALUE instead of wrapping to a negative value.
            preferences.edit()
                    .putLong(metricName, count == Long.MAX_VALUE ? count : count + 1L)
                    .apply();
        } catch (RuntimeException ignored) {
        }
        // Negative durations are reported as 0.
        durationMs = Math.max(0L, durationMs);
        Log.d("ProAdStats", metricName + " duration_ms=" + durationMs + " error_code=" + errorCode);
        try {
            Bundle params = new Bundle();
            params.putLong("duration_ms", durationMs);
            params.putLong("error_code", errorCode);
            AnalyticsQueue queue = FirebaseAnalytics.getInstance(context).a;
            queue.enqueue(new LogEventTask(queue, null, metricName, params, false));
        } catch (RuntimeException ignored) {
        }
    }

    /**
     * Reports the time since the current entry, for example 2,500 ms for an entry at 5,000 and a
     * call at 7,500. While entryTime is still 0 it reports 0.
     */
    public static void logElapsedEvent(String eventName) {
        logAdEvent(0, entryTime == 0L ? 0L : Math.max(0L, SystemClock.elapsedRealtime() - entryTime), eventName);
    }

    /**
     * Abandons the current entry. It logs skip_<reason> only once per entry, then clears the
     * loader flag, cancels its timeout and removes the overlay. A null reason tears everything
     * down without logging.
     */
    public static void skipAd(String reason) {
        if (!entryHandled && reason != null) {
            logElapsedEvent("skip_" + reason);
            entryHandled = true;
        }
        entryState.showLoader = false;
        if (overlayTimeoutTask != null) {
            mainHandler.removeCallbacks(overlayTimeoutTask);
            overlayTimeoutTask = null;
        }
        removeOverlay();
    }

    /**
     * Detaches the overlay view from whatever parent it was added to, then forgets the holder;
     * with no holder it does nothing.
     */
    public static void removeOverlay() {
        OverlayHolder holder = overlay;
        if (holder == null) {
            return;
        }
        View content = (FrameLayout) holder.content;
        if (content != null && content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        holder.content = null;
        overlay = null;
    }

    /**
     * Lifecycle callbacks are registered once per process through the static flag. Switching to a
     * different activity first unregisters the network callback and removes the overlay, because
     * both belong to the previous activity.
     */
    public static void attachActivity(RootActivity activity) {
        appContext = activity.getApplicationContext();
        if (!lifecycleRegistered) {
            lifecycleRegistered = true;
            activity.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        }
        if (currentActivity.get() == activity) {
            return;
        }
        unregisterNetwork();
        if (overlayTimeoutTask != null) {
            mainHandler.removeCallbacks(overlayTimeoutTask);
            overlayTimeoutTask = null;
        }
        removeOverlay();
        currentActivity = new WeakReference<>(activity);
    }

    /**
     * The order matters. A stale cached ad is released before the ready check, so it is never
     * shown. A ready ad is shown at once. Otherwise this call starts either one SDK init or one
     * load, and only once per sessionCounter value.
     */
    public static void requestAd() {
        if (!canShowAd()) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        // A cached ad lasts 30 minutes. One loaded at 1,000,000 ms and requested at 2,900,000 ms
        // gives 1,900,000 ≥ 1,800,000, so it expires. A load time later than now also expires it.
        if (isAdReady && (now < adLoadedAt || now - adLoadedAt >= 1800000L)) {
            logElapsedEvent("cache_expired");
            releaseAd();
        }
        if (isAdReady) {
            showAd(appOpenAd);
            return;
        }
        // lastSeenSession equal to sessionCounter means this entry already started a load or
        // failed init, so nothing is retried until the counter moves.
        if (isLoading || sdkInitializing || lastSeenSession == sessionCounter) {
            return;
        }
        // This branch only starts the SDK and returns; loading waits for a later requestAd call
        // made with sdkReady true.
        if (!sdkReady) {
            sdkInitializing = true;
            final int attempt = ++sdkAttempts;
            sdkStartTime = SystemClock.elapsedRealtime();
            logAdEvent(0, 0L, "sdk_start");
            // The 60 s timeout carries this init's attempt number.
            sdkTimeout = new ConfigFetchRunnable(attempt, (byte) 1);
            mainHandler.postDelayed(sdkTimeout, 60000L);
            try {
                YandexAds.setUserConsent(false);
                YandexAds.setLocationTracking(false);
                YandexAds.setAppAdAnalyticsReporting(false);
                YandexAds.initialize(appContext, new InitializationListener(attempt));
            } catch (RuntimeException ex) {
                mainHandler.removeCallbacks(sdkTimeout);
                sdkInitializing = false;
                lastSeenSession = sessionCounter;
                logAdEvent(-1, SystemClock.elapsedRealtime() - sdkStartTime, "sdk_failed");
                skipAd("sdk_error");
            }
            return;
        }
        if (!canShowAd()) {
            return;
        }
        // The session is marked before the load starts, so a second request for the same session
        // returns early.
        lastSeenSession = sessionCounter;
        isLoading = true;
        loadStartTime = SystemClock.elapsedRealtime();
        final int attempt = ++loadAttempts;
        logAdEvent(0, 0L, "load_start");
        try {
            final AppOpenAdLoader loader = new AppOpenAdLoader(appContext);
            adLoader = loader;
            loadTimeout = new ConfigFetchRunnable(attempt, (byte) 2);
            mainHandler.postDelayed(loadTimeout, 60000L);
            loader.loadAd(new AdRequest.Builder("YOUR_AD_UNIT_ID").build(),
                    new AppOpenAdLoadListener((byte) 3, attempt, loader));
        } catch (RuntimeException ex) {
            releaseAd();
            logAdEvent(-1, SystemClock.elapsedRealtime() - loadStartTime, "load_failed");
            skipAd("load_failed");
        }
    }

    /**
     * Ignored while the app is not resumed or an ad is showing. Otherwise it drops the ad, opens a
     * new session so lastSeenSession no longer matches, and reschedules.
     */
    public static void onNetworkChanged() {
        if (!resumedFlag || isShowing) {
            return;
        }
        logElapsedEvent("network_changed");
        releaseAd();
        sessionCounter++;
        scheduleLoad();
    }

    /**
     * Pauses of activities other than the attached one are ignored. Unlike onBackground, it leaves
     * entryState.pending untouched, so a resume without going to the background is not a new
     * entry.
     */
    public static void onActivityPaused(RootActivity activity) {
        if (currentActivity.get() != activity) {
            return;
        }
        resumedFlag = false;
        unregisterNetwork();
        isVisible = false;
        adState.pending = null;
        adState.markedAt = -1L;
        if (!isShowing) {
            skipAd("paused");
        }
    }

    /**
     * Cancels any earlier config task and clears visibility and the ad window. Then, only for a
     * resumed, live activity, it submits a ConfigFetchRunnable tagged with a fresh
     * networkRequestId. For example, from 4 the counter goes to 5 and then 6, and the task carries
     * 6.
     */
    public static void scheduleLoad() {
        networkRequestId++;
        if (configFuture != null) {
            configFuture.cancel(true);
            configFuture = null;
        }
        isVisible = false;
        adState.pending = null;
        adState.markedAt = -1L;
        if (!resumedFlag || !isActivityAlive(currentActivity.get())) {
            return;
        }
        int attempt = ++networkRequestId;
        startTime = SystemClock.elapsedRealtime();
        ConfigFetchRunnable task = new ConfigFetchRunnable(attempt, (byte) 0);
        configFuture = backgroundExecutor.submit(task);
    }

    /**
     * Attaches the activity and marks it resumed. On a pending entry it opens a new session and
     * decides the fate of that entry. Unless the user owns a purchase, it then schedules the
     * config task and registers for network changes.
     */
    public static void onActivityStarted(RootActivity activity) {
        attachActivity(activity);
        resumedFlag = true;
        startPending = false;
        updateOwnership();
        if (isShowing) {
            return;
        }
        if (entryState.pending) {
            sessionCounter++;
            entryTime = SystemClock.elapsedRealtime();
            entryHandled = false;
            logAdEvent(0, 0L, "entry");
            // A first launch is only recorded here; the entry itself is skipped below.
            boolean seen = activity.getSharedPreferences("pro_yandex_app_open", Context.MODE_PRIVATE)
                    .getBoolean("entry_seen", false);
            if (!seen) {
                activity.getSharedPreferences("pro_yandex_app_open", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean("entry_seen", true)
                        .apply();
            }
            long now = SystemClock.elapsedRealtime();
            // The loader is shown only to returning users who have not paid.
            boolean showLoader = seen && ownershipState != 3;
            if (!entryState.pending) {
                showLoader = false;
            } else {
                entryState.pending = false;
                entryState.showLoader = showLoader;
                entryState.loaderDeadline = now + 8000L;
            }
            if (!seen) {
                skipAd("first");
            } else if (ownershipState == 3) {
                skipAd("paid");
            } else if (showLoader) {
                // Full-screen loading overlay shown while the app-open ad is pending
                OverlayHolder holder = new OverlayHolder((byte) 14, false);
                FrameLayout loader = new FrameLayout(activity);
                holder.content = loader;
                loader.setBackgroundColor(Color.rgb(11, 16, 25));
                // Clickable and focusable so that touches and focus stop at the overlay instead of
                // reaching the UI below it.
                loader.setClickable(true);
                loader.setFocusable(true);
                loader.setContentDescription(activity.getString(R.string.vk_launch_loading));
                ProgressBar spinner = new ProgressBar(activity);
                loader.addView(spinner, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER));
                activity.addContentView(loader, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                overlay = holder;
                overlayTimeoutTask = new DelayedTask((byte) 7);
                // The same 8 s as loaderDeadline; skipAd, showAd and attachActivity cancel this
                // task.
                mainHandler.postDelayed(overlayTimeoutTask, 8000L);
            }
        }
        // A paid user gets no load: any cached or pending ad is dropped and no network callback is
        // registered.
        if (ownershipState == 3) {
            releaseAd();
            return;
        }
        // Every non-paid start reschedules, even when no new entry was opened.
        scheduleLoad();
        // Registered only once; onBackground, a pause and an activity switch unregister it, so the
        // next start registers it again.
        if (networkCallback == null) {
            connectivityManager = (ConnectivityManager) activity.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return;
            }
            networkCallback = new NetworkChangeCallback();
            try {
                // API 24 and above track only the default network; older versions listen to any
                // network that matches an empty request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    connectivityManager.registerDefaultNetworkCallback(networkCallback);
                } else {
                    connectivityManager.registerNetworkCallback(
                            new NetworkRequest.Builder().build(),
                            networkCallback);
                }
            } catch (RuntimeException ex) {
                // A failed registration leaves the callback null, so the next start tries again.
                networkCallback = null;
            }
        }
    }

    /**
     * Shows the ad only for the entry that put up the loader, and only before that loader's
     * deadline. A billing flow that has started abandons the entry. Any failure during show
     * releases the ad and skips the entry.
     */
    public static void showAd(AppOpenAd ad) {
        updateOwnership();
        RootActivity activity = currentActivity.get();
        // Ignores an ad that is no longer the cached one, and any call made after the overlay was
        // removed by skipAd or an activity switch.
        if (appOpenAd != ad || overlay == null || !isVisible || !isActivityAlive(activity)) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        // The loader must still be up and before its deadline. For an entry at 10,000 ms the
        // deadline is 18,000, so a call at 18,000 or later returns.
        if (!resumedFlag
                || !entryState.showLoader
                || now >= entryState.loaderDeadline
                || !isAdReady
                || isShowing
                || !adState.isWindowOpen(now)
                || now < adState.startedAt
                || now < 0L) {
            return;
        }
        if (MyBillingManager.isAction) {
            skipAd("purchase_flow");
            return;
        }
        ad.setAdEventListener(new ServiceAdapter(ad, (byte) 16));
        // cache_age is the time the ad waited between loading and this show.
        logAdEvent(0, SystemClock.elapsedRealtime() - adLoadedAt, "cache_age");
        logElapsedEvent("show_attempt");
        entryHandled = true;
        entryState.showLoader = false;
        if (overlayTimeoutTask != null) {
            mainHandler.removeCallbacks(overlayTimeoutTask);
            overlayTimeoutTask = null;
        }
        // The flags change before show, so a re-entrant requestAd or showAd sees isShowing and
        // returns.
        isAdReady = false;
        isShowing = true;
        try {
            ad.show(activity);
        } catch (RuntimeException ex) {
            logElapsedEvent("show_failed");
            releaseAd();
            skipAd("show_failed");
        }
    }

    /**
     * Also invalidates any scheduled config task by raising networkRequestId and cancelling its
     * future. With nothing registered, it only raises the counter and clears the fields.
     * Unregister errors are swallowed.
     */
    public static void unregisterNetwork() {
        networkRequestId++;
        if (configFuture != null) {
            configFuture.cancel(true);
            configFuture = null;
        }
        if (connectivityManager != null && networkCallback != null) {
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (RuntimeException ignored) {
            }
        }
        networkCallback = null;
        connectivityManager = null;
    }

    /**
     * Derives ownership from billing: isPurchased gives 3, otherwise an instance with
     * hasActivePurchase gives 2, otherwise 1. adState always receives the value. Only a change
     * logs ownership_<name> and raises sessionCounter, which lets requestAd load again for the
     * same entry. For example, moving from 2 to 3 logs ownership_paid.
     */
    public static void updateOwnership() {
        MyBillingManager instance = MyBillingManager.sInstance;
        boolean paid = MyBillingManager.isPurchased(appContext);
        boolean free = instance != null && instance.hasActivePurchase;
        int next;
        if (paid) {
            next = 3;
        } else if (free) {
            next = 2;
        } else {
            next = 1;
        }
        if (next == ownershipState) {
            adState.ownership = next;
            return;
        }
        ownershipState = next;
        adState.ownership = next;
        String name;
        if (next == 1) {
            name = "UNKNOWN";
        } else if (next == 2) {
            name = "FREE";
        } else if (next == 3) {
            name = "PAID";
        } else {
            throw null;
        }
        logElapsedEvent("ownership_" + name.toLowerCase(Locale.ROOT));
        sessionCounter++;
    }

    /**
     * Used by canShowAd, showAd and scheduleLoad to reject null, finishing or destroyed
     * activities.
     */
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
