/*
 * A Runnable whose kind byte selects one of many unrelated actions that apply argument to target.
 * This lets one class stand for many posted callbacks. Each branch casts target and argument to
 * the types it expects, so a mismatched pair throws ClassCastException when run() executes. The
 * branches cover map camera moves, deferred providers, running work under a given thread priority
 * and StrictMode policy, completing a result from a Callable, analytics forwarding, network
 * tracking for ads, view and surface teardown, and weather job handling. Kinds 0 to 28 have
 * explicit branches, and any other value takes the default.
 */
package unnamed;

import ada.Info.InfoLib;

import android.app.job.JobParameters;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Network;
import android.os.StrictMode;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.RootActivity;

import background.internal.WeatherUpdateJobService;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.maps.model.LatLng;

import io.appmetrica.analytics.AdRevenue;
import io.appmetrica.analytics.AnrListener;
import io.appmetrica.analytics.DeferredDeeplinkListener;
import io.appmetrica.analytics.DeferredDeeplinkParametersListener;
import io.appmetrica.analytics.ExternalAttribution;
import io.appmetrica.analytics.Revenue;
import io.appmetrica.analytics.coreapi.event.AppMetricaEvent;
import io.appmetrica.analytics.ecommerce.ECommerceEvent;
import io.appmetrica.analytics.impl.Ic;
import io.appmetrica.analytics.impl.O0;
import io.appmetrica.analytics.impl.Q0;
import io.appmetrica.analytics.plugins.PluginErrorDetails;
import io.appmetrica.analytics.profile.UserProfile;

import java.util.List;
import java.util.concurrent.Callable;

import yads.c06;
import yads.o06;

public final class DispatchTask implements Runnable {
    public final byte kind;
    public final Object target;
    public final Object argument;

    public DispatchTask(Object target, Object arg, byte kind) {
        this.kind = kind;
        this.target = target;
        this.argument = arg;
    }

    /**
     * While the holder has no values list yet, the provider is queued in pending. Once the list
     * exists, the provider is resolved at once through get() and its value is added. Both steps
     * run under the holder's lock, so the check and the add happen together as one step.
     */
    private void dispatchResult() {
        LazyProviderSet holder = (LazyProviderSet) this.target;
        ValueProvider result = (ValueProvider) this.argument;
        synchronized(holder) {
            if (holder.values == null) {
                holder.pending.add(result);
            } else {
                holder.values.add(result.get());
            }
        }
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                RadarPanel panel = (RadarPanel) this.target;
                Location location = (Location) this.argument;
                // A released panel is skipped. The coordinates are passed as decimal strings built
                // by concatenation, so a latitude of 55.75 becomes "55.75".
                if (!panel.released) {
                    var controller = panel.mapController;
                    String lat = location.getLatitude() + "";
                    String lon = location.getLongitude() + "";
                    controller.cameraMovePending = false;
                    controller.showLocation(lat, lon, false);
                }
                break;
            }
            case 1: {
                DeferredValueProvider holder = (DeferredValueProvider) this.target;
                ValueProvider result = (ValueProvider) this.argument;
                // The provider can be set only once. A second call reports an illegal state and
                // returns without touching the delegate.
                if (holder.delegate != DeferredValueProvider.EMPTY_DELEGATE) {
                    ErrorReporter.illegalState("provide() can be called only once.");
                    return;
                }

                MultiFunction transformationInput;
                // The handler is taken and the delegate installed under the holder's lock, so
                // other code that synchronizes on the holder never sees one change without the
                // other.
                synchronized(holder) {
                    transformationInput = holder.handler;
                    holder.handler = null;
                    holder.delegate = result;
                }

                transformationInput.getClass();
                break;
            }
            case 2: {
                dispatchResult();
                break;
            }
            case 3: {
                ThreadSettings config = (ThreadSettings) this.target;
                Runnable runnable = (Runnable) this.argument;
                // The priority and any non-null policy are applied to the current thread before
                // the work runs. Neither is restored afterward. A null policy leaves the thread's
                // current policy unchanged.
                android.os.Process.setThreadPriority(config.priority);
                StrictMode.ThreadPolicy callerPolicy = config.threadPolicy;
                if (callerPolicy != null) {
                    StrictMode.setThreadPolicy(callerPolicy);
                }
                runnable.run();
                break;
            }
            case 4: {
                Callable<?> callable = (Callable<?>) this.target;
                PendingCall request = (PendingCall) this.argument;
                SettableResult completer = (SettableResult) request.result;
                // Any Exception from the callable completes the result exceptionally. An Error is
                // not caught and propagates out of run().
                try {
                    Object result = callable.call();
                    completer.set(result);
                } catch (Exception e) {
                    completer.setException(e);
                }
                break;
            }
            case 5: {
                Ic service = (Ic) this.target;
                List waiters = (List) this.argument;
                Ic.a(service, waiters);
                break;
            }
            case 6: {
                JobInfoSchedulerService service = (JobInfoSchedulerService) this.target;
                JobParameters params = (JobParameters) this.argument;
                int id = JobInfoSchedulerService.c;
                // The job is finished with the reschedule flag set to false.
                service.jobFinished(params, false);
                break;
            }
            case 7: {
                RootActivity activity = (RootActivity) this.target;
                PointF coords = (PointF) this.argument;
                // The update is applied only while the attachment is bound to this same activity
                // and that activity is neither finishing nor destroyed. A RuntimeException is
                // logged and not rethrown.
                if (EarthMapView.attachment != null && EarthMapView.attachment.activity == activity && !activity.isFinishing() && !activity.isDestroyed()) {
                    try {
                        // The timestamp is set before the move, so it stays updated even if the
                        // move throws.
                        EarthMapView.lastUpdate = TimeSource.now();
                        float x = coords.x;
                        float y = coords.y;
                        float zoom = 0.0F;
                        boolean immediate = true;
                        EarthMapView.moveTo(x, y, zoom, immediate);
                        String[] names = EarthMapState.names;
                        // The point's x is used as latitude and its y as longitude.
                        EarthMapState.position = new LatLng(coords.x, coords.y);
                        EarthMapState.refresh();
                    } catch (RuntimeException e) {
                        Log.w("EarthMap", "coordinate_update_failed", e);
                    }
                }
                break;
            }
            case 8: {
                WallpaperRenderer panel = (WallpaperRenderer) this.target;
                WallpaperInstance infoLib = (WallpaperInstance) this.argument;
                // Each part is released on its own, and a null part is skipped.
                if (panel != null) {
                    panel.release();
                }
                if (infoLib != null) {
                    InfoLib.destroywp(infoLib.nativeHandle);
                }
                break;
            }
            case 9: {
                O0 service = (O0) this.target;
                PluginErrorDetails details = (PluginErrorDetails) this.argument;
                O0.a(service, details);
                break;
            }
            case 10: {
                NetworkChangeCallback instance = (NetworkChangeCallback) this.target;
                Network network = (Network) this.argument;
                // The branch acts only while this callback is still the registered one and the
                // resumed flag is set. The first network is recorded without a notification. A
                // different network later replaces it and calls onNetworkChanged, while the same
                // network again is ignored.
                if (AdManager.networkCallback == instance && AdManager.resumedFlag) {
                    Network current = instance.network;
                    if (current == null) {
                        instance.network = network;
                    } else if (!network.equals(current)) {
                        instance.network = network;
                        AdManager.onNetworkChanged();
                    }
                }
                break;
            }
            case 11: {
                ((UpdateDispatcher) this.target).dispatch((UpdateRequest) this.argument);
                break;
            }
            // Branches 12 to 23 each pass their argument to a Q0 overload chosen by the argument's
            // static type.
            case 12: {
                Q0 service = (Q0) this.target;
                AdRevenue revenue = (AdRevenue) this.argument;
                Q0.a(service, revenue);
                break;
            }
            case 13: {
                Q0 service = (Q0) this.target;
                Throwable t = (Throwable) this.argument;
                Q0.a(service, t);
                break;
            }
            case 14: {
                Q0 service = (Q0) this.target;
                DeferredDeeplinkParametersListener listener = (DeferredDeeplinkParametersListener) this.argument;
                Q0.a(service, listener);
                break;
            }
            case 15: {
                Q0 service = (Q0) this.target;
                List plugins = (List) this.argument;
                Q0.a(service, plugins);
                break;
            }
            case 16: {
                Q0 service = (Q0) this.target;
                DeferredDeeplinkListener listener = (DeferredDeeplinkListener) this.argument;
                Q0.a(service, listener);
                break;
            }
            case 17: {
                Q0 service = (Q0) this.target;
                ECommerceEvent event = (ECommerceEvent) this.argument;
                Q0.a(service, event);
                break;
            }
            case 18: {
                Q0 service = (Q0) this.target;
                ExternalAttribution attribution = (ExternalAttribution) this.argument;
                Q0.a(service, attribution);
                break;
            }
            case 19: {
                Q0 service = (Q0) this.target;
                AnrListener listener = (AnrListener) this.argument;
                Q0.a(service, listener);
                break;
            }
            case 20: {
                Q0 service = (Q0) this.target;
                Location location = (Location) this.argument;
                Q0.a(service, location);
                break;
            }
            case 21: {
                Q0 service = (Q0) this.target;
                UserProfile profile = (UserProfile) this.argument;
                Q0.a(service, profile);
                break;
            }
            case 22: {
                Q0 service = (Q0) this.target;
                Revenue revenue = (Revenue) this.argument;
                Q0.a(service, revenue);
                break;
            }
            case 23: {
                Q0 service = (Q0) this.target;
                AppMetricaEvent event = (AppMetricaEvent) this.argument;
                Q0.a(service, event);
                break;
            }
            case 24: {
                TypefaceListener listener = (TypefaceListener) this.target;
                Typeface font = (Typeface) this.argument;
                listener.onTypefaceLoaded(font);
                break;
            }
            case 25: {
                ImageView view = (ImageView) this.target;
                ViewGroup group = (ViewGroup) this.argument;
                // The view is removed only if it is still a child of this group, so a view that
                // was moved or already removed is left alone.
                if (view.getParent() == group) {
                    group.removeView(view);
                }
                break;
            }
            case 26: {
                SurfaceRenderer renderer = (SurfaceRenderer) this.target;
                SurfaceTexture texture = (SurfaceTexture) this.argument;
                // The renderer lets go of its surface and its field is cleared before the texture
                // itself is released.
                renderer.releaseSurface();
                renderer.surfaceTexture = null;
                texture.release();
                break;
            }
            case 27: {
                WeatherUpdateJobService service = (WeatherUpdateJobService) this.target;
                JobParameters params = (JobParameters) this.argument;
                int jobClass = WeatherUpdateJobService.jobClass;
                // Job id 23003 runs only the daily forecast and returns. Every other id starts the
                // service and schedules updates.
                if (params.getJobId() == 23003) {
                    DailyForecastTask.run(service.getApplicationContext());
                    return;
                }

                InfoLib.startService(service.getApplicationContext());
                UpdateScheduler.schedule(service.getApplicationContext());
                // For id 23001 without an active sync, a DelayedTask of kind 10 is also submitted
                // and scheduling runs a second time.
                if (params.getJobId() == 23001 && !SyncState.isActive()) {
                    DelayedTask task = new DelayedTask((byte) 10);
                    TaskRunner.submit(task);
                    UpdateScheduler.schedule(service.getApplicationContext());
                }
                break;
            }
            // Kind 28 passes an error code string to the wrapper, while the default branch passes
            // an o06 object.
            case 28: {
                c06 contextWrapper = (c06) this.target;
                String errorCode = (String) this.argument;
                contextWrapper.b(errorCode);
                break;
            }
            default: {
                c06 contextWrapper = (c06) this.target;
                o06 errorInfo = (o06) this.argument;
                contextWrapper.a(errorInfo);
            }
        }
    }
}
