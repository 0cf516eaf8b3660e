/*
 * A single Runnable that holds three untyped references and a kind byte. On run it casts them by
 * kind and does one of many unrelated jobs: scheduling a transport event, loading an emoji font,
 * decoding bitmaps, handling billing results, launching a purchase flow, closing an HTTP
 * connection, running a task under a cancellable handle, or passing work to analytics and ads
 * library routines. Whoever builds it fixes what first, second and third mean, so a kind that does
 * not match the argument types fails with ClassCastException at run time.
 */
package unnamed;

import ada.Addons.MyBillingManager;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import io.appmetrica.analytics.AppMetricaConfig;
import io.appmetrica.analytics.AppMetricaLibraryAdapterConfig;
import io.appmetrica.analytics.impl.Ai;
import io.appmetrica.analytics.impl.Ga;
import io.appmetrica.analytics.impl.O0;
import io.appmetrica.analytics.impl.Q0;
import io.appmetrica.analytics.plugins.PluginErrorDetails;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;
import java.util.logging.Logger;

import yads.c06;
import yads.en0;
import yads.hc2;
import yads.jj3;
import yads.ju2;
import yads.n26;
import yads.nj3;
import yads.ok3;
import yads.or3;
import yads.qj3;
import yads.r26;
import yads.rj3;
import yads.ux2;
import yads.wa0;
import yads.xi3;

public final class TaskRunner implements Runnable {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskRunner(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Builds the kind 0 event-scheduling task, with scheduler, context and payload filling first,
     * second and third.
     */
    public TaskRunner(EventScheduler scheduler, EventContext context, ScheduleCallback callback, EventPayload payload) {
        this.kind = 0;
        this.first = scheduler;
        this.second = context;
        this.third = payload;
    }

    /** Runs the task on a background thread under a handle of its own (kind 10). */
    public static void submit(Runnable task) {
        TaskExecutors.executor.execute(new TaskRunner(new TaskHandle(), task, null, (byte) 10));
    }

    /**
     * Runs the wrapped task under its TaskHandle. It first queues a kind 9 DelayedTask on the same
     * executor. Under the handle's lock it returns without running if the handle is already
     * cancelled, and otherwise records the current thread. The handle sits in the thread-local
     * while the task runs.
     */
    private final void runAndRelease() {
        TaskHandle handle = (TaskHandle) this.first;
        Runnable task = (Runnable) this.second;
        TaskCompletion completion = (TaskCompletion) this.third;
        TaskExecutors.executor.execute(new DelayedTask((byte) 9));
        synchronized (handle) {
            if (handle.cancelled) {
                return;
            }
            handle.thread = Thread.currentThread();
        }
        ThreadLocal current = TaskExecutors.currentHandle;
        current.set(handle);
        boolean completed = false;
        // completed is true only if the task ran and TaskExecutors.isCancelled() was false
        // afterwards; an already interrupted thread skips the task and reports false. On both the
        // normal and the throwing path the handle is finished and the thread-local cleared before
        // completion is told; a throw reports false and is rethrown.
        try {
            if (!Thread.currentThread().isInterrupted()) {
                task.run();
                completed = !TaskExecutors.isCancelled();
            }
        } catch (Throwable t) {
            handle.finish();
            TaskExecutors.currentHandle.remove();
            if (completion != null) {
                completion.onComplete(false);
            }
            throw t;
        }
        handle.finish();
        current.remove();
        if (completion != null) {
            completion.onComplete(completed);
        }
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        boolean launched = false;
        switch (kind) {
            case 0: {
                final EventScheduler scheduler = (EventScheduler) this.first;
                final EventContext context = (EventContext) this.second;
                String backendName = context.backendName;
                final EventPayload payload = (EventPayload) this.third;
                final Logger logger = EventScheduler.logger;
                // Looks the backend up by name. An unknown name logs a warning and drops the
                // event. Otherwise the backend encodes the payload and the result goes to the
                // scheduler's executor as a DispatchEventTask. Any exception while scheduling is
                // logged, not passed on.
                try {
                    final Backend backend = scheduler.backends.get(backendName);
                    if (backend == null) {
                        String msg = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(msg);
                        new IllegalArgumentException(msg);
                    } else {
                        final EventPayload encoded = ((BackendFactory) backend).createEvent(payload);
                        scheduler.executor.execute(new DispatchEventTask(scheduler, context, encoded, (byte) 0));
                    }
                } catch (Exception ex) {
                    logger.warning("Error scheduling event " + ex.getMessage());
                }
                return;
            }
            case 1: {
                final FontLoadRequest request = (FontLoadRequest) this.first;
                final PrefsStore resolver = (PrefsStore) this.second;
                final ThreadPoolExecutor executor = (ThreadPoolExecutor) this.third;
                // The worker is bound to the given executor under its lock before loading starts,
                // and FontCallback receives the same executor. A failure, including the missing
                // provider, goes to the resolver and the executor is shut down.
                try {
                    final FontResult result = FontProviderLookup.find(request.context);
                    if (result == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontWorker worker = result.worker;
                    synchronized (worker.lock) {
                        worker.executor = executor;
                    }
                    result.worker.load(new FontCallback(resolver, executor));
                } catch (Throwable t) {
                    resolver.onError(t);
                    executor.shutdown();
                }
                return;
            }
            case 2: {
                final BitmapBatch loader = (BitmapBatch) this.first;
                final int[] drawableRes = (int[]) this.second;
                final Resources resources = (Resources) this.third;
                // Decodes the drawables in order and posts each bitmap with its index to the
                // loader's handler. cancelled is checked before each item. A decode exception or
                // out-of-memory error ends the whole batch: with three ids and a failure on the
                // second, only index 0 is posted.
                for (int i = 0; i < drawableRes.length && !loader.cancelled; i++) {
                    Bitmap bitmap;
                    try {
                        bitmap = BitmapFactory.decodeResource(resources, drawableRes[i]);
                    } catch (RuntimeException | OutOfMemoryError ex) {
                        return;
                    }
                    loader.handler.post(new AdLoadRunnable((byte) 0, i, loader, bitmap));
                }
                return;
            }
            case 3: {
                final MyBillingManager manager = (MyBillingManager) this.first;
                final PurchaseResult result = (PurchaseResult) this.second;
                final List purchases = (List) this.third;
                // Handles a purchase result. It raises the request counter and clears the in-flow
                // flag, processes purchases only for response code 0 with a non-null list, and
                // re-queries purchases in every case.
                MyBillingManager sInstance = MyBillingManager.sInstance;
                manager.requestCounter.incrementAndGet();
                MyBillingManager.isAction = false;
                if (result.responseCode == 0 && purchases != null) {
                    manager.processPurchases(purchases, false);
                }
                manager.queryPurchasesAsync();
                return;
            }
            case 4: {
                final String productId = (String) this.first;
                final MyBillingManager manager = (MyBillingManager) this.second;
                final Context context = (Context) this.third;
                // Does nothing while a flow is already active. If the client is not ready or the
                // product's details are not cached, it reconnects and returns instead of
                // launching.
                if (MyBillingManager.isAction) {
                    return;
                }
                ProductDetailsInfo productDetails;
                if (MyBillingManager.sInstance == null) {
                    productDetails = null;
                } else {
                    productDetails = (ProductDetailsInfo) MyBillingManager.sInstance.productDetailsMap.get(productId);
                }
                if (!manager.billingClient.isReady() || productDetails == null) {
                    manager.connectAndQuery();
                    return;
                }
                final ApiSpec spec = new ApiSpec((byte) 3, false);
                spec.productDetails = productDetails;
                // A one-time offer token is taken first; both branches below then set the final
                // token.
                if (productDetails.oneTimeOffer() != null) {
                    String offerToken = productDetails.oneTimeOffer().offerToken;
                    if (offerToken != null) {
                        spec.offerToken = offerToken;
                    }
                }
                // Subscriptions use the first offer with no offer id. With no such offer, or with
                // an empty token, no flow is launched.
                if ("subs".equals(productDetails.productType)) {
                    List subscriptionOffers = productDetails.offers;
                    SubscriptionOffer offer = null;
                    if (subscriptionOffers != null) {
                        // Take the first offer without an offer id (the base plan)
                        for (int i = 0; i < subscriptionOffers.size(); i++) {
                            SubscriptionOffer candidate = (SubscriptionOffer) subscriptionOffers.get(i);
                            if (candidate.offerId == null) {
                                offer = candidate;
                                break;
                            }
                        }
                    }
                    if (offer == null) {
                        return;
                    }
                    final String offerToken = offer.offerToken;
                    if (TextUtils.isEmpty(offerToken)) {
                        BillingLog.error("offerToken can not be empty");
                        return;
                    }
                    spec.offerToken = offerToken;
                } else {
                    // Other products need a one-time offer with a non-empty token, otherwise
                    // nothing is launched.
                    final OneTimeOffer oneTimeOfferDetails = productDetails.oneTimeOffer();
                    if (oneTimeOfferDetails == null) {
                        return;
                    }
                    final String offerToken = oneTimeOfferDetails.offerToken;
                    if (TextUtils.isEmpty(offerToken)) {
                        BillingLog.error("offerToken can not be empty");
                        return;
                    }
                    spec.offerToken = offerToken;
                }
                ProductParams productParams = new ProductParams(spec);
                BillingConnection client = manager.billingClient;
                Activity activity = (Activity) context;
                List list = Collections.singletonList(productParams);
                // Copied into a mutable list before the checks below.
                ArrayList paramsList = new ArrayList<>(list);
                if (paramsList.isEmpty()) {
                    BillingLog.error("Details of the products must be provided.");
                    return;
                }
                for (int i = 0; i < paramsList.size(); i++) {
                    if ((ProductParams) paramsList.get(i) == null) {
                        BillingLog.error("ProductDetailsParams cannot be null.");
                        return;
                    }
                }
                zb flowParams = new zb();
                // hasPackageName is set when the first product's JSON has a non-empty packageName.
                flowParams.hasPackageName = !((ProductParams) paramsList.get(0)).details.json
                        .optString("packageName").isEmpty();
                boolean hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
                boolean noExternalId = TextUtils.isEmpty(null);
                if (hasOldPurchase && !noExternalId) {
                    BillingLog.error("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                    return;
                }
                flowParams.subscriptionUpdate = new UpdateParams((byte) 13);
                flowParams.purchaseTokens = new ArrayList<>();
                flowParams.productParams = ProductListUtils.copyOf(paramsList);
                // isAction becomes true only when launchBillingFlow returns code 0; otherwise it
                // takes launched, which is still false here.
                MyBillingManager.isAction = client.launchBillingFlow(activity, flowParams).responseCode == 0 ? true : launched;
                return;
            }
            // Kinds 5 to 8, 11 to 17 and the default case only cast the three references to the
            // target routine's parameter types and call it.
            case 5:
                O0.a((O0) this.first, (PluginErrorDetails) this.second, (String) this.third);
                return;
            case 6:
                Q0.a((Q0) this.first, (String) this.second, (Throwable) this.third);
                return;
            case 7:
                Q0.a((Q0) this.first, (Context) this.second, (AppMetricaConfig) this.third);
                return;
            case 8:
                Q0.a((Q0) this.first, (String) this.second, (List) this.third);
                return;
            case 9: {
                final NetworkTask task = (NetworkTask) this.first;
                final BooleanSupplier keepOpen = (BooleanSupplier) this.second;
                final HttpURLConnection connection = (HttpURLConnection) this.third;
                // Disconnects if the task was cancelled or keepOpen now returns false; otherwise
                // the connection is left open.
                if (task.cancelled || !keepOpen.getAsBoolean()) {
                    connection.disconnect();
                }
                return;
            }
            case 10:
                runAndRelease();
                return;
            case 11:
                ((c06) this.first).b((hc2) this.second, (en0) this.third);
                return;
            case 12:
                io.appmetrica.analytics.impl.e0.a((io.appmetrica.analytics.impl.e0) this.first, (Context) this.second,
                        (AppMetricaLibraryAdapterConfig) this.third);
                return;
            case 13:
                ((jj3) this.first).a((ju2) this.second, (nj3) this.third);
                return;
            case 14:
                ok3.a((ok3) this.first, (r26) this.second, (n26) this.third);
                return;
            case 15:
                or3.a((or3) this.first, (ux2) this.second, (wa0) this.third);
                return;
            case 16:
                ((qj3) this.first).a((rj3) this.second, (xi3) this.third);
                return;
            case 17:
                ((yads.sn) this.first).b((hc2) this.second, (en0) this.third);
                return;
            default:
                io.appmetrica.analytics.impl.zi.a((io.appmetrica.analytics.impl.zi) this.first, (Ga) this.second,
                        (Ai) this.third);
                return;
        }
    }
}
