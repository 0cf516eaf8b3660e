/*
 * A single Runnable type that performs one of many unrelated small jobs, chosen by the byte
 * taskType in run(). The constructors only store a target and a payload. Some fix taskType (15,
 * 20, 24, 27) and others take it as an argument. run() casts those two objects to whatever types
 * the chosen case expects, so the type code and the stored objects must be paired correctly or
 * run() fails with a ClassCastException. Jobs include delivering task results to listeners under
 * their lock, queuing work on a service, billing timeouts and override checks, weather-screen UI
 * actions, and a default case that runs a Callable and completes a task with its value or
 * exception. Of the fields, run() modifies only payload, which the queue-draining case rewrites as
 * it advances.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import app.Data.CityItem;
import app.RootActivity;
import app.Screens.Items.BarButtons;
import app.Screens.ScreenCities;
import app.Screens.ScreenForecastImage15Detail2;
import app.Screens.ScreenForecastImage48Detail2;
import app.WeatherApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

// ============================================================================
// Runnable that performs one of several small tasks, selected by taskType
// ============================================================================

public final class BillingTaskRunnable implements Runnable {
    /**
     * Selects the branch of run(); any value not matched by a case falls through to the default
     * branch, which treats target as a Callable.
     */
    public final byte taskType;
    /**
     * Object the job acts on; each case casts it to its own expected type, so its runtime type
     * must match taskType.
     */
    public final Object target;
    /**
     * Not final because case 2 replaces it with the next queued Runnable, so that a resumed run
     * continues from that task.
     */
    public Object payload;

    /**
     * Generic constructor: taskType, target and payload are stored exactly as given.
     */
    public BillingTaskRunnable(byte taskType, Object target, Object payload, boolean unused) {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Fixes type 27, whose case reads payload as the service to queue on and target as the
     * Runnable to add to its pending list.
     */
    public BillingTaskRunnable(be2 owner, hk2 source, Runnable target) {
        // Task type 27
        this.taskType = 27;
        this.payload = source;
        this.target = target;
    }

    public BillingTaskRunnable(ei2 target, ng2 screen) {
        // Task type 24: send the current screen
        this.taskType = 24;
        this.payload = screen;
        // A null target is rejected here at construction rather than later when run() dereferences
        // it; a null screen payload is allowed and is sent as zero and nulls.
        this.target = Objects.requireNonNull(target);
    }

    /**
     * Stores the first argument as payload and the second as target, whatever the parameter names
     * say; case 11, for example, reads payload as the client and target as the pending result.
     */
    public BillingTaskRunnable(Object pendingResult, Object billingClient, byte item) {
        this.taskType = item;
        this.payload = pendingResult;
        this.target = billingClient;
    }

    /**
     * Fixes type 20: target must be non-null, and payload is the callback that later receives the
     * session id or null.
     */
    public BillingTaskRunnable(yf2 target, l32 info) {
        // Task type 20: session id lookup
        this.taskType = 20;
        this.payload = info;
        this.target = Objects.requireNonNull(target);
    }

    /**
     * Fixes type 15, with target as the listener and payload as the referrer object that run()
     * talks to through Parcels.
     */
    public BillingTaskRunnable(ka2 target, s12 referrer, ka2 result) {
        // Task type 15: install referrer request
        this.taskType = 15;
        this.payload = referrer;
        this.target = target;
    }

    /**
     * Takes the failure from payload's b() and hands it to the listener stored in the task's f
     * field.
     */
    private void reportFailure() {
        // Task type 18: deliver the task's failure to the listener
        t92 task = (t92) target;
        // The listener field is read and invoked while holding task.e, so the callback never
        // overlaps other code synchronized on that same object.
        synchronized (task.e) {
            ak0 listener = (ak0) task.f;
            Exception failure = ((g31) payload).b();
            q11.v(failure);
            listener.onFailure(failure);
        }
    }

    /**
     * Uses the same locking as reportFailure, but passes payload's c() result to the success
     * listener instead.
     */
    private void reportSuccess() {
        // Task type 23: deliver the task's result to the listener
        t92 task = (t92) target;
        synchronized (task.e) {
            ((ek0) task.f).onSuccess(((g31) payload).c());
        }
    }

    /**
     * Installs the interface from payload on the service when the service's C() is false, then
     * stops the service's pending executor on both branches.
     */
    private void handleServiceConnected() {
        // Task type 26: zh2 service connected
        zh2 connection = (zh2) target;
        // Locking the connection makes clearing c and installing the interface a single step with
        // respect to other code synchronized on it.
        synchronized (connection) {
            connection.c = false;
            ei2 service = connection.e;
            // When C() is true, the interface in payload is dropped and nothing is logged.
            if (service.C()) {
                // Already connected, skip
            } else {
                h92 logger = ((sb2) service.c).h;
                sb2.m(logger);
                logger.o.a("Connected to remote service");
                b82 iface = (b82) payload;
                service.l();
                service.f = iface;
                service.y();
                service.A();
            }
        }
        // Shut down the pending executor
        ei2 service = connection.e;
        ExecutorService ex = service.i;
        if (ex != null) {
            ex.shutdownNow();
            service.i = null;
        }
    }

    /**
     * pd0.p(task) yields the fetched snapshot; failures surface as ExecutionException or
     * CancellationException and are handled by the catch at the end.
     */
    private void updateLocalSnapshot() {
        // Task type 28: store the fetched flags snapshot and sync it if needed
        ik2 listener = (ik2) payload;
        g3 task = (g3) target;
        try {
            jl2 snapshot = (jl2) pd0.p(task);
            // Build the flags snapshot
            fl2 flagsConfig = new fl2(6, 2);
            gl2 newSnapshot = new gl2(snapshot, flagsConfig);
            // d is read once here; the sync check further down reads it again and may see a newer
            // value.
            boolean stopped = listener.d;
            // When stopped, existing stays null, so the block below installs the new snapshot
            // without consulting the stored one.
            gl2 existing = stopped ? null : listener.a;
            // Double-checked install: listener.a is read without the lock first and again inside
            // it, so two callers racing here cannot both install a snapshot and both bump the
            // counter.
            if (existing == null) {
                synchronized (listener) {
                    if (!stopped) {
                        existing = listener.a;
                    }
                    if (existing == null) {
                        listener.a = newSnapshot;
                        ((AtomicInteger) listener.f.d).incrementAndGet();
                    }
                }
            }
            // If a snapshot was already stored and its d differs from the fetched one, the stored
            // one is kept, the observer gets h() when get() returns one, and no sync happens;
            // equal d values go on to the sync step.
            if (existing != null && !existing.d.equals(newSnapshot.d)) {
                // The stored snapshot differs from the fetched one
                dl2 observer = (dl2) listener.b.e.get();
                if (observer != null) {
                    observer.h();
                }
                return;
            }
            // Sync only when d is now set: a cached future for the snapshot's package is looked
            // up, and xj2 is attached through an r1 handler registered for Throwable on the
            // syncer's executor.
            if (listener.d) {
                bg2 syncer = listener.b;
                nh2 cache = (nh2) syncer.d.get();
                String packageName = snapshot.r();
                // Calling getClass() on cache and packageName throws NullPointerException early if
                // either is null.
                cache.getClass();
                packageName.getClass();
                db0 cachedFuture = nh2.b(cache.a.e(packageName));
                xj2 cb = new xj2(listener, (byte) 0);
                te0 executor = syncer.a();
                r1 handler = new r1(cachedFuture, Throwable.class, cb);
                cachedFuture.a(handler, wg0.M(executor, handler));
            }
        } catch (ExecutionException | CancellationException e) {
            Throwable cause = e.getCause();
            // SecurityException causes are dropped silently; every other cause is logged as a
            // warning together with the full exception.
            if (!(cause instanceof SecurityException)) {
                String namespace = listener.c;
                String format = String.valueOf(namespace);
                int len = format.length();
                // Capacity 64 covers the two fixed pieces, 36 and 28 characters, plus the
                // namespace length; a null namespace counts as the 4 characters of "null", which
                // is also what append writes.
                StringBuilder sb = new StringBuilder(len + 64);
                sb.append("Unable to update local snapshot for ");
                sb.append(namespace);
                sb.append(", may result in stale flags.");
                Log.w("FlagStore", sb.toString(), e);
            }
        }
    }

    /**
     * Each case casts target and payload itself; exceptions a case does not catch propagate out of
     * run() to whoever executes this runnable.
     */
    @Override
    public void run() {
        // Large switch dispatching based on taskType
        switch (taskType) {
            // Calls W() on the service, resolves an nl2 for the app id with Q(), and does nothing
            // when Q() returns null; otherwise h() on the item's e chooses b0 when it is null and
            // a0 when it is not.
            case 17: {
                nx1 cacheable = (nx1) payload;
                yc2 data = (yc2) target;
                hk2 service = data.a;
                service.W();
                if (cacheable.e.h() == null) {
                    String appId = cacheable.c;
                    q11.v(appId);
                    nl2 uid = service.Q(appId);
                    if (uid != null) {
                        service.b0(cacheable, uid);
                    }
                } else {
                    String appId = cacheable.c;
                    q11.v(appId);
                    nl2 uid = service.Q(appId);
                    if (uid != null) {
                        service.a0(cacheable, uid);
                    }
                }
                break;
            }
            case 27: {
                // Queue the runnable on the service
                hk2 service = (hk2) payload;
                service.W();
                Runnable queued = (Runnable) target;
                service.d().l();
                ArrayList pending = service.r;
                // The pending list is created on first use, so r may still be null before any
                // runnable has been queued; d().l() runs before the list is touched and q() after
                // each add.
                if (pending == null) {
                    pending = new ArrayList<>();
                    service.r = pending;
                }
                pending.add(queued);
                service.q();
                break;
            }
            case 23: reportSuccess(); break;
            case 18: reportFailure(); break;
            case 26: handleServiceConnected(); break;
            case 28: updateLocalSnapshot(); break;
            case 24: {
                // Send the current screen to the service
                ei2 service = (ei2) target;
                b82 iface = service.f;
                sb2 pub = (sb2) service.c;
                // With no interface in f, the screen is not sent, only a failure message is
                // logged, and y() is not called.
                if (iface == null) {
                    h92 logger = pub.h;
                    sb2.m(logger);
                    logger.h.a("Failed to send current screen to service");
                    break;
                }
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ng2 screen = (ng2) payload;
                    // A null screen is sent as time 0 with null values, still tagged with the
                    // app's package name.
                    if (screen == null) {
                        iface.n(0L, null, null, pub.c.getPackageName());
                    } else {
                        iface.n(screen.c, screen.a, screen.b, pub.c.getPackageName());
                    }
                    // y() runs only after n() returned without a RemoteException.
                    service.y();
                } catch (RemoteException e) {
                    h92 logger = ((sb2) service.c).h;
                    sb2.m(logger);
                    logger.h.b(e, "Failed to send current screen to the service");
                }
                break;
            }
            case 20: {
                // Session id lookup
                l32 callback = (l32) payload;
                yf2 eventManager = (yf2) target;
                aj2 e = ((sb2) eventManager.c).j;
                sb2.l(e);
                sb2 pub = (sb2) e.c;
                ia2 store = pub.g;
                ia2 storeAlias = pub.g;
                sb2.k(store);
                Long sessionId = null;
                // The session id stays null unless ANALYTICS_STORAGE consent is granted, u(now) is
                // false and the stored s.a() value is non-zero; a zero value is treated as having
                // no id.
                if (!store.s().i(id2.ANALYTICS_STORAGE)) {
                    h92 logger = pub.h;
                    sb2.m(logger);
                    logger.m.a("Analytics storage consent denied; will not get session id");
                } else {
                    sb2.k(storeAlias);
                    pub.m.getClass();
                    if (!storeAlias.u(System.currentTimeMillis())) {
                        sb2.k(storeAlias);
                        if (storeAlias.s.a() != 0L) {
                            sb2.k(storeAlias);
                            sessionId = storeAlias.s.a();
                        }
                    }
                }
                // A found id goes to the callback through b0; otherwise the callback receives null
                // directly, and a RemoteException from it is only logged.
                if (sessionId != null) {
                    pk2 pk2Mgr = ((sb2) eventManager.c).k;
                    sb2.k(pk2Mgr);
                    pk2Mgr.b0(callback, sessionId);
                } else {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        callback.l(null);
                    } catch (RemoteException e2) {
                        h92 logger = ((sb2) eventManager.c).h;
                        sb2.m(logger);
                        logger.h.b(e2, "getSessionId failed with exception");
                    }
                }
                break;
            }
            case 21: {
                // DMA consent update
                yf2 eventManager = (yf2) target;
                sb2 pub = (sb2) eventManager.c;
                ia2 store = pub.g;
                h92 logger = pub.h;
                sb2.k(store);
                store.l();
                store.l();
                // A missing stored setting is read as null and passed to y02.b to obtain the entry
                // to compare against.
                y02 oldEntry = y02.b(store.p().getString("dma_consent_settings", null));
                y02 newEntry = (y02) payload;
                int precedence = newEntry.a;
                // kd2.l decides from the proposed and stored precedences whether the new entry
                // replaces the old; when it does not, nothing is saved and only the proposed
                // precedence is logged.
                if (kd2.l(precedence, oldEntry.a)) {
                    SharedPreferences.Editor editor = store.p().edit();
                    editor.putString("dma_consent_settings", newEntry.b);
                    // apply() updates the in-memory preferences at once and writes them to disk in
                    // the background.
                    editor.apply();
                    sb2.m(logger);
                    logger.p.b(newEntry, "Setting DMA consent(FE)");
                    // After saving, v() on the service chooses the follow-up queued via z(): an
                    // xh2 directly, or a jh2 with B(false) info only when u() is true.
                    if (pub.o().v()) {
                        ei2 service = pub.o();
                        service.l();
                        service.m();
                        service.z(new xh2(service, (byte) 1));
                    } else {
                        ei2 service = pub.o();
                        service.l();
                        service.m();
                        if (service.u()) {
                            nl2 info = service.B(false);
                            service.z(new jh2(service, info, (byte) 1));
                        }
                    }
                    break;
                }
                sb2.m(logger);
                logger.n.b(precedence, "Lower precedence consent source ignored, proposed source");
                break;
            }
            // Reports z42.k through w(24, 3, ...) on the client held in payload and completes
            // target's pending result with that same value.
            case 11: {
                wb billingClient = (wb) payload;
                he pendingResult = (he) target;
                bc result = z42.k;
                billingClient.w(24, 3, result);
                pendingResult.f(result);
                break;
            }
            // Like case 11 but calls w with 9, then gives z42.k and v22.g to the purchases
            // listener held in target.
            case 10: {
                wb billingClient = (wb) payload;
                co0 listener = (co0) target;
                bc result = z42.k;
                billingClient.w(24, 9, result);
                x12 params = l22.d;
                listener.onQueryPurchasesResponse(result, v22.g);
                break;
            }
            case 14: {
                // f42 continuation
                f42 cont = (f42) target;
                zm2 task = cont.f;
                g31 result;
                try {
                    // Applies the continuation's e.d to the finished task in payload; a thrown vu0
                    // is unwrapped to its cause when that cause is an Exception, and any failure
                    // completes cont.f exceptionally and ends the case.
                    result = (g31) cont.e.d((g31) payload);
                } catch (vu0 e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof Exception) {
                        task.f((Exception) cause);
                    } else {
                        task.f(e);
                    }
                    break;
                } catch (Exception e) {
                    task.f(e);
                    break;
                }
                // A null returned task fails the continuation with a NullPointerException instead
                // of completing f.
                if (result == null) {
                    cont.onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    // Otherwise cont is registered on the returned task with executor j31.b, and
                    // two t92 entries wrapping cont, once as ak0 and once as xj0, are added, each
                    // followed by i().
                    s02 executor = j31.b;
                    result.a(executor, cont);
                    zm2 resultTask = (zm2) result;
                    xn2 listeners = resultTask.b;
                    listeners.i(new t92((Executor) executor, (ak0) cont));
                    resultTask.i();
                    listeners.i(new t92((Executor) executor, (xj0) cont));
                    resultTask.i();
                }
                break;
            }
            case 22: {
                // Store the new value and refresh when it changed
                sb2 pub = (sb2) ((yf2) payload).c;
                l82 appInfo = pub.q();
                String newId = (String) target;
                String oldId = appInfo.t;
                // changed is true only when an old value existed and differs; for example null to
                // "x" stores without refreshing, while "a" to "b" stores and calls q().
                boolean changed = oldId != null && !oldId.equals(newId);
                appInfo.t = newId;
                if (changed) {
                    pub.q().q();
                }
                break;
            }
            case 13: {
                // Billing callback
                ml2 wrapper = (ml2) payload;
                bc result = (bc) target;
                // Any Throwable from the setup listener is caught and logged, so it cannot escape
                // run().
                try {
                    wb client = (wb) wrapper.e;
                    client.B.onBillingSetupFinished(result);
                } catch (Throwable t) {
                    b22.i("BillingClient", "Exception calling onBillingSetupFinished.", t);
                }
                break;
            }
            case 25: {
                zh2 connection = (zh2) target;
                connection.e.w((ComponentName) payload);
                break;
            }
            case 3: {
                q11.J((String) payload, (Activity) target);
                break;
            }
            case 0: {
                // Billing override check
                z32 task = (z32) target;
                Future future = (e52) payload;
                // A w32 future with a non-null d() delivers that throwable to task.a without ever
                // calling get().
                if (future instanceof w32) {
                    Throwable exc = ((w32) future).d();
                    if (exc != null) {
                        task.a(exc);
                        break;
                    }
                }
                Object result;
                try {
                    // The future must already be done; otherwise an IllegalStateException is built
                    // and, through the Throwable catch below, also reported via task.a.
                    if (!future.isDone()) {
                        throw new IllegalStateException(kc.E("Future was expected to be done: %s", future));
                    }
                    boolean interrupted = false;
                    // Because the future is done, get() does not wait; an InterruptedException is
                    // remembered and get() retried, and the interrupt flag is restored afterwards,
                    // or before rethrowing any other failure.
                    while (true) {
                        try {
                            result = future.get();
                            break;
                        } catch (InterruptedException e) {
                            interrupted = true;
                        } catch (Throwable t) {
                            if (interrupted) {
                                Thread.currentThread().interrupt();
                            }
                            throw t;
                        }
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                } catch (ExecutionException e) {
                    task.a(e.getCause());
                    break;
                } catch (Throwable t) {
                    task.a(t);
                    break;
                }
                Integer overrideValue = (Integer) result;
                int val = overrideValue;
                q42 logger = task.c;
                // A positive override value, for example 3, becomes a bc built by z42.a with the
                // license-tester message, is passed to P() with 93 and the task's d, and then to
                // task.a; zero or negative runs task.b instead.
                if (val > 0) {
                    byte billingMode = task.d;
                    bc result2 = z42.a(overrideValue, "Billing override value was set by a license tester.");
                    logger.P(93, billingMode, result2);
                    task.a.accept(result2);
                } else {
                    task.b.run();
                }
                break;
            }
            // Completion callback invoked under task.e like cases 18 and 23, with payload passed
            // as the finished task.
            case 16: {
                t92 pubTask = (t92) target;
                synchronized (pubTask.e) {
                    ((yj0) pubTask.f).onComplete((g31) payload);
                }
                break;
            }
            case 2: {
                // Run queued tasks; after 16 of them, hand back to the parent if it needs to dispatch
                s90 dispatcher = (s90) target;
                ak parent = dispatcher.g;
                int i = 0;
                Runnable task = (Runnable) payload;
                while (true) {
                    try {
                        // Exceptions from one task are reported through pn2.s and the loop
                        // continues with the next task from u().
                        task.run();
                    } catch (Throwable t) {
                        pn2.s(fs.c, t);
                    }
                    task = dispatcher.u();
                    if (task == null) {
                        break;
                    }
                    // Storing the next task in payload before any handoff lets parent.h reschedule
                    // this same runnable to resume with it.
                    payload = task;
                    i++;
                    // Trace: the first task runs, then i goes up once per fetched task; after 16
                    // tasks have run, i is 16 and the 17th sits in payload, and the loop stops if
                    // parent.s(dispatcher) is true, otherwise the check repeats after every
                    // further task.
                    if (i >= 16 && parent.s(dispatcher)) {
                        parent.h(dispatcher, this);
                        break;
                    }
                }
                break;
            }
            case 7: {
                // Open the forecast detail for the selected image
                boolean is48 = ForecastImageSelection.selectedId.startsWith("imageView48_");
                ArrayList<HashMap<String, String>> list48 = ((CityItem) payload).get_forecast_48();
                ArrayList<HashMap<String, String>> list15 = ((CityItem) payload).get_forecast_15();
                // selectedId is split on underscores, so "imageView48_5" gives index 5 in the 48
                // branch; fewer than two parts closes both detail views and clears the selection.
                String[] parts = ForecastImageSelection.selectedId.split("_");
                if (parts.length < 2) {
                    WidgetUpdater.detail15Open = false;
                    WidgetUpdater.detail48Open = false;
                    ForecastImageSelection.setHighlighted(ForecastImageSelection.selectedId, false);
                    ForecastImageSelection.setHighlighted(ForecastImageSelection.previousId, false);
                    ForecastImageSelection.selectedId = "";
                    ForecastImageSelection.previousId = "";
                    ScreenForecastImage15Detail2.hide();
                    ScreenForecastImage48Detail2.hide();
                } else {
                    int idx = Integer.parseInt(parts[1]);
                    // The 48 branch accepts indexes 0 to 47 whenever list48 is non-empty, while
                    // the 15 branch bounds the index by list15's size; anything else falls to the
                    // reset branch.
                    if (is48 && list48 != null && list48.size() != 0 && idx >= 0 && idx < 48 && (CityItem) payload != null) {
                        // The previous highlight is cleared and the current id becomes previousId,
                        // so the next selection can unhighlight it.
                        ForecastImageSelection.setHighlighted(ForecastImageSelection.previousId, false);
                        ForecastImageSelection.previousId = ForecastImageSelection.selectedId;
                        ScreenForecastImage15Detail2.hide();
                        WidgetUpdater.detail15Open = false;
                        // Sleeps 100 ms on the current thread, then posts ForecastDetailRunnable
                        // with mode 0 for the 48 view; the 15 branch posts mode 1.
                        SystemClock.sleep(100L);
                        ((RootActivity) target).runOnUiThread(new ForecastDetailRunnable(this, idx, (byte) 0));
                    } else if (!is48 && list15 != null && list15.size() != 0 && idx >= 0 && idx < list15.size() && (CityItem) payload != null) {
                        ForecastImageSelection.setHighlighted(ForecastImageSelection.previousId, false);
                        ForecastImageSelection.previousId = ForecastImageSelection.selectedId;
                        ScreenForecastImage48Detail2.hide();
                        WidgetUpdater.detail48Open = false;
                        SystemClock.sleep(100L);
                        ((RootActivity) target).runOnUiThread(new ForecastDetailRunnable(this, idx, (byte) 1));
                    } else {
                        WidgetUpdater.detail15Open = false;
                        WidgetUpdater.detail48Open = false;
                        ForecastImageSelection.setHighlighted(ForecastImageSelection.selectedId, false);
                        ForecastImageSelection.setHighlighted(ForecastImageSelection.previousId, false);
                        ForecastImageSelection.selectedId = "";
                        ForecastImageSelection.previousId = "";
                        ScreenForecastImage15Detail2.hide();
                        ScreenForecastImage48Detail2.hide();
                    }
                }
                break;
            }
            case 4: {
                View view = (View) payload;
                ButtonTag tag = (ButtonTag) view.getTag();
                ButtonBarScreen screen = (ButtonBarScreen) target;
                ButtonPanel panel = screen.panel;
                // Tapping the already selected button, with names compared ignoring case, calls
                // onReselect; any other button saves its index plus one, so index 2 is stored as
                // 3, and then reselects the bar's current button.
                if (panel.selectedName.equalsIgnoreCase((String) tag.name)) {
                    panel.onReselect(view);
                } else {
                    long idx = tag.index;
                    SettingsPrefs.saveSelectedButton(WeatherApp.activity(), (int) (idx + 1L));
                    BarButtons bb = BarButtons.get();
                    if (bb != null) {
                        BarButtons.select(bb.current);
                    }
                }
                break;
            }
            case 8: {
                View view = (View) payload;
                CityRowAction item = (CityRowAction) target;
                boolean handled = false;
                try {
                    // The view's tag is an index into the cities screen's search items; the city
                    // is removed only if it is found and removeCity returns more than 0, and then
                    // the list is reloaded between setInfo(true) and setInfo(false).
                    int idx = ((Integer) view.getTag()).intValue();
                    ArrayList cities = ScreenCities.get().searchItems;
                    if (cities != null && cities.size() > idx) {
                        CityItem city = CityRepository.findCity(WeatherApp.activity(), ((SearchItem) cities.get(idx)).cityId);
                        if (city != null && CityRepository.removeCity(WeatherApp.activity(), city, false) > 0) {
                            ScreenCities.setInfo(true);
                            ScreenCities scrn = ScreenCities.get();
                            if (scrn != null) {
                                scrn.loadCities();
                            }
                            ScreenCities.setInfo(false);
                            handled = true;
                        }
                    }
                } catch (Exception e) {
                }
                // Any caught exception above, such as a tag that is not an Integer, leaves handled
                // false; on success the click listener is removed, otherwise the row background is
                // reset to #00FFFFFF, which has zero alpha, and both paths clear busy.
                if (handled) {
                    ((View) payload).setOnClickListener(null);
                    item.row.busy = false;
                } else {
                    try {
                        CityRow row = item.row;
                        View rowView = CityRow.findView(row.container, row.position);
                        if (rowView != null) {
                            rowView.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                        }
                    } catch (Exception e) {
                    }
                    item.row.busy = false;
                }
                break;
            }
            // Forwards the a value of source.a to the receiver only when source.a is set.
            case 9: {
                gb0 source = (gb0) payload;
                fb0 receiver = (fb0) target;
                eb0 result = (eb0) source.a;
                if (result != null) {
                    receiver.k(result.a);
                }
                break;
            }
            case 5: {
                ce client = (ce) target;
                client.D((ut) payload);
                break;
            }
            case 6: {
                // Wait up to about 1.6 s for the app to become ready
                long elapsed = 0;
                while (!AppState.ready) {
                    SystemClock.sleep(100L);
                    elapsed++;
                    if (elapsed > 15L) break;
                }
                // Failures while posting, such as payload not being a RootActivity, are swallowed.
                try {
                    RootActivity activity = (RootActivity) payload;
                    activity.runOnUiThread(new UiRunnable(this, (byte) 11));
                } catch (Exception e) {
                }
                break;
            }
            case 19: {
                // Conditional user property from a bundle
                yf2 eventManager = (yf2) target;
                eventManager.l();
                eventManager.m();
                Bundle bundle = (Bundle) payload;
                String name = bundle.getString("name");
                String origin = bundle.getString("origin");
                // name and origin are checked with q11.s and value with q11.v before anything is
                // built.
                q11.s(name);
                q11.s(origin);
                q11.v(bundle.get("value"));
                sb2 publisher = (sb2) eventManager.c;
                // When a() on the publisher is false, nothing is stored and only a message is
                // logged.
                if (!publisher.a()) {
                    h92 logger = publisher.h;
                    sb2.m(logger);
                    logger.p.a("Conditional property not set since app measurement is disabled");
                } else {
                    long timestamp = bundle.getLong("triggered_timestamp");
                    Object value = bundle.get("value");
                    lk2 evt2 = new lk2(timestamp, value, name, origin);
                    i12 triggered;
                    i12 timed;
                    i12 expired;
                    // Builds the triggered, timed-out and expired events with U(); an
                    // IllegalArgumentException from any of them abandons the whole property.
                    try {
                        pk2 helper = publisher.k;
                        sb2.k(helper);
                        bundle.getString("app_id");
                        triggered = helper.U(bundle.getString("triggered_event_name"), bundle.getBundle("triggered_event_params"), origin, 0L, 0L, true);
                        sb2.k(helper);
                        bundle.getString("app_id");
                        timed = helper.U(bundle.getString("timed_out_event_name"), bundle.getBundle("timed_out_event_params"), origin, 0L, 0L, true);
                        bundle.getString("app_id");
                        expired = helper.U(bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), origin, 0L, 0L, true);
                    } catch (IllegalArgumentException e) {
                        break;
                    }
                    // Arguments follow the nx1 constructor's order, with the timed-out event
                    // before the trigger timeout and the triggered event; the property is then
                    // handed to E() on o().
                    nx1 property = new nx1(bundle.getString("app_id"), origin, evt2, bundle.getLong("creation_timestamp"), false, bundle.getString("trigger_event_name"), timed, bundle.getLong("trigger_timeout"), triggered, bundle.getLong("time_to_live"), expired);
                    ei2 conditional = publisher.o();
                    conditional.E(property);
                }
                break;
            }
            case 1: {
                t8 listener = (t8) target;
                w8 provider = (w8) listener.h;
                long gen = listener.d;
                // The new list is applied only while provider.g still equals the generation stored
                // in listener.d, so results from an older request are dropped.
                if (provider.g == gen) {
                    @SuppressWarnings("unchecked")
                    List<u> cameras = (List<u>) listener.f;
                    Runnable updater = (Runnable) listener.g;
                    u newCamera = (u) payload;
                    @SuppressWarnings("unchecked")
                    List<u> old = provider.f;
                    provider.e = cameras;
                    // e keeps the list itself while f exposes it read-only; the previous f is
                    // passed with updater to provider.a afterwards.
                    provider.f = Collections.unmodifiableList(cameras);
                    newCamera.a(provider.a);
                    provider.a(old, updater);
                }
                break;
            }
            case 15: {
                // Install referrer request
                ka2 listener = (ka2) target;
                sb2 publisher = listener.d.a;
                kb2 kbLogger = publisher.i;
                sb2.m(kbLogger);
                kbLogger.l();
                // The request Bundle carries only package_name; it is written into a Parcel from
                // E(), sent with d(data, 1), and the reply is read back as a Bundle.
                Bundle params = new Bundle();
                params.putString("package_name", listener.c);
                s12 ref = (s12) payload;
                try {
                    hq1 hq = (q12) ref;
                    Parcel data = hq.E();
                    n12.b(data, params);
                    Parcel reply = hq.d(data, 1);
                    Bundle bundle = (Bundle) n12.a(reply, Bundle.CREATOR);
                    reply.recycle();
                    // A null reply logs a message; any exception during the exchange is logged
                    // with its message instead.
                    if (bundle == null) {
                        h92 logger = publisher.h;
                        sb2.m(logger);
                        logger.h.a("Install Referrer Service returned a null response");
                    }
                } catch (Exception e) {
                    h92 logger = publisher.h;
                    sb2.m(logger);
                    logger.h.b(e.getMessage(), "Exception occurred while retrieving the Install Referrer");
                }
                kbLogger = publisher.i;
                sb2.m(kbLogger);
                kbLogger.l();
                // Every path through this case, success or failure, ends by throwing this
                // IllegalStateException out of run().
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 12: {
                // Async task timeout
                Future<?> future = (Future<?>) payload;
                // Only a future that is still running is cancelled, with interruption allowed,
                // then logged and followed by the optional timeout runnable; finished or cancelled
                // futures are left alone.
                if (!future.isDone() && !future.isCancelled()) {
                    Runnable timeout = (Runnable) target;
                    future.cancel(true);
                    b22.h("BillingClient", "Async task is taking too long, cancel it!");
                    if (timeout != null) {
                        timeout.run();
                    }
                }
                break;
            }
            default: {
                // Generic Callable task
                zm2 task = (zm2) payload;
                try {
                    Object val = ((Callable) target).call();
                    task.e(val);
                } catch (Exception e) {
                    task.f(e);
                } catch (Throwable e) {
                    task.f(new RuntimeException(e));
                }
                break;
            }
        }
    }

    @Override
    public String toString() {
        // Only type 0 gets a custom string: a new ml2 entry holding the task is linked after the
        // helper's current f entry, f moves to it, and v7's toString formats the result; other
        // types use Object.toString().
        if (taskType == 0) {
            v7 helper = new v7(BillingTaskRunnable.class.getSimpleName(), (byte) 21);
            z32 task = (z32) target;
            ml2 entry = new ml2((byte) 21, false);
            ((ml2) helper.f).e = entry;
            helper.f = entry;
            entry.d = task;
            return helper.toString();
        }
        return super.toString();
    }
}
