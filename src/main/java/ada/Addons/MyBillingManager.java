/*
 * Runs a process-wide billing singleton that loads product prices, queries owned purchases, checks
 * their signatures, acknowledges them and stores the purchased state in shared preferences.
 * initialize creates the instance once and posts an init task to the main thread. connectAndQuery
 * either starts a connection or, when already connected, queries product details for subscriptions
 * and the one-time product and then queries purchases. Purchase updates arrive in
 * onPurchasesUpdated and feed processPurchases, which writes the status flags that isPurchased,
 * loadStatus and getBillingStatus read back. The static readers copy sInstance to a local and
 * tolerate it being null.
 */
package ada.Addons;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.android.billingclient.api.BillingClient$Builder;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

import unnamed.ProductQuery;
import unnamed.BillingParams;
import unnamed.ProductIds;
import unnamed.UiTask;
import unnamed.ProductDetailsCallback;
import unnamed.AcknowledgeCallback;
import unnamed.PrefsHelper;
import unnamed.Logger;
import unnamed.PurchaseQueryCallback;
import unnamed.AppHolder;
import unnamed.UiHandler;
import unnamed.TaskRunner;
import unnamed.SettingsPrefs;
import unnamed.Purchase;
import unnamed.PurchaseListener;
import unnamed.ProductRequest;
import unnamed.OneTimeOffer;
import unnamed.BillingConnection;
import unnamed.SubscriptionOffer;
import unnamed.ProductDetailsInfo;
import unnamed.PricingList;
import unnamed.ServiceAdapter;
import unnamed.PendingPurchaseConfig;
import unnamed.InitTask;
import unnamed.PurchaseResult;

//////////////////////////////////////////////////////////////////////////////////////
public final class MyBillingManager implements PurchaseListener
{
    /**
     * Assigned once by initialize under the class lock. Static readers copy it to a local first
     * because it may still be null.
     */
    public static volatile MyBillingManager sInstance = null;
    /**
     * Increased for each purchase query batch and on every purchase update. Both callbacks of one
     * batch receive the same id, and any later update makes older ids differ from the current
     * value.
     */
    public final AtomicLong requestCounter = new AtomicLong();
    /**
     * Maps a product id to its ProductDetailsInfo; getProductOffer reads prices from it.
     */
    public final ConcurrentHashMap productDetailsMap = new ConcurrentHashMap();
    /**
     * Tokens already sent for acknowledgement. add returns false for a duplicate, so each token is
     * acknowledged at most once for the life of this instance.
     */
    public final Set processedTokens = Collections.synchronizedSet(new HashSet<>());

    /**
     * Stops connectAndQuery from starting a second connection. It is set just before
     * startConnection.
     */
    public boolean connecting;
    /**
     * Set true only by a user-driven processPurchases pass that found no invalid purchase. It is
     * cleared at the start of each query and whenever an invalid purchase is seen;
     * getBillingStatus reports it as 2.
     */
    public volatile boolean hasActivePurchase = false;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final BillingConnection billingClient;

    public final Context appContext;
    public final String publicKey;

    /**
     * Cleared by onPurchasesUpdated and not read anywhere in this class.
     */
    public static volatile boolean isAction = false;

    //////////////////////////////////////////////////////////////////////////////////////
    public MyBillingManager(Context context, String publicKey) {
        // Only the application context is kept, so the long-lived singleton never holds on to an
        // Activity.
        Context applicationContext = context.getApplicationContext();
        appContext = applicationContext;
        this.publicKey = publicKey;

        BillingClient$Builder builder = new BillingClient$Builder(applicationContext);
        // Registers this manager as the purchase listener, so purchase updates reach
        // onPurchasesUpdated.
        builder.c = this;
        builder.a = new PendingPurchaseConfig((byte) 22);
        builder.d = true;

        this.billingClient = builder.a();
    }
    //////////////////////////////////////////////////////////////////////////////////////
    public static int getBillingStatus(Context context) {
        // Returns 3 when a stored purchased flag is set, otherwise 2 when a live instance has
        // hasActivePurchase, otherwise 1. For example, with no instance and no stored flag the
        // result is 1.
        MyBillingManager instance = sInstance;
        boolean isPurchased = isPurchased(context);
        int isPending = (instance != null && instance.hasActivePurchase) ? 1 : 0;

        if (isPurchased) return 3;
        if (isPending != 0) return 2;
        return 1;
    }
    //////////////////////////////////////////////////////////////////////////////////////
    public static void notifyActivity(Context context, String purchaseToken)
    {
        // Posts only when an instance exists and the context is an Activity. Any other context is
        // ignored, and the notifier runs later on the main thread.
        MyBillingManager manager = sInstance;
        if (manager != null && (context instanceof Activity)) {
            manager.mainHandler.post(new TaskRunner(purchaseToken, manager, context, (byte) 4));
        }
    }
    //////////////////////////////////////////////////////////////////////////////////////
    public static String getProductOffer(String productId)
    {
        // Returns a display price, or an empty string when there is no instance, the product is
        // unknown or no price exists. One-time products use the price of oneTimeOffer, and all
        // other products use the first pricing phase of a matching offer.
        SubscriptionOffer offer = null;
        MyBillingManager manager = MyBillingManager.sInstance;
        ProductDetailsInfo productInfo = (manager == null)
                ? null
                : (ProductDetailsInfo) MyBillingManager.sInstance.productDetailsMap.get(productId);

        if (productInfo != null && "inapp".equals(productInfo.productType)) {
            OneTimeOffer offerInfo = productInfo.oneTimeOffer();
            return offerInfo != null ? offerInfo.price : "";
        } else {
            List list = (productInfo != null) ? productInfo.offers : null;
            if (list != null) {
                // first offer without an offer token
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    SubscriptionOffer so = (SubscriptionOffer) iterator.next();
                    if (so.offerToken == null) {
                        offer = so;
                        break;
                    }
                }
            }

            if (offer != null) {
                PricingList pricing = offer.pricing;
                // An offer with no pricing phases falls through to the empty string.
                if (!pricing.phases.isEmpty()) {
                    return pricing.phases.get(0).price;
                }
            }
            return "";
        }
    }
    //////////////////////////////////////////////////////////////////////////////////////
    public static boolean isPurchased(Context context) {
        // True when either status key holds 1; any other stored value counts as not purchased. A
        // null context gives false.
        return context != null &&
                (PrefsHelper.getLong(context, "com.deluxeware.weathernow.datasettingsv6", "setting_key_status") == 1
                        || PrefsHelper.getLong(context, "com.deluxeware.weathernow.datasettingsv6", "setting_key_status_custom") == 1);
    }
    //////////////////////////////////////////////////////////////////////////////////////
    public static synchronized boolean initialize(Context context, String publicKey) {
        // The class lock means concurrent callers share one instance. Later calls keep the first
        // context and key, but each call still posts a fresh InitTask.
        if (context == null) return false;
        if (sInstance == null) {
            sInstance = new MyBillingManager(context, publicKey);
        }
        MyBillingManager manager = sInstance;
        manager.mainHandler.post(new InitTask(manager, (byte) 9));
        return true;
    }
    //////////////////////////////////////////////////////////////////////////////////////
    public static boolean loadStatus() {
        MyBillingManager manager = sInstance;
        // Falls back to the AppHolder context before initialize has run, so the status can be read
        // early.
        Context context = (manager == null) ?
                AppHolder.getAppContext() :
                sInstance.appContext;

        return isPurchased(context);
    }
    //////////////////////////////////////////////////////////////////////////////////////
    public final void processPurchases(List purchases, boolean isUserAction) {
        // Each purchase is judged by its first sku that is either a known id or the lifetime id. A
        // purchase with no such sku is ignored, and one valid purchase is enough to mark the app
        // as purchased.
        boolean statusChanged = false;
        boolean hasInvalidPurchase = false;
        boolean isPurchasedNow = false;

        for (Purchase purchase : (List<Purchase>) purchases) {
            ArrayList skus = purchase.getSkus();

            List subProducts = ProductIds.subIds;
            for (String sku : (List<String>) skus) {
                if (!ProductIds.knownIds.contains(sku) && !"2022.paid.3dearth.customweather.lifetime".equals(sku)) {
                    continue;  // not one of our products
                }

                boolean isValid;
                // A pending purchase skips signature checking and counts as not valid, but it does
                // not set hasInvalidPurchase.
                if (purchase.json.optInt("purchaseState", 1) != 4) { // not PENDING
                    // verify the purchase signature with the app's public key
                    try {
                        // The raw original JSON is verified with SHA1withRSA against the Base64
                        // public key. A malformed key or signature throws, and that is caught and
                        // treated as an invalid purchase instead of propagating.
                        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                        byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
                        PublicKey publicKeyObj = keyFactory.generatePublic(new X509EncodedKeySpec(keyBytes));

                        Signature sig = Signature.getInstance("SHA1withRSA");
                        sig.initVerify(publicKeyObj);
                        sig.update(purchase.originalJson.getBytes(StandardCharsets.UTF_8));

                        isValid = sig.verify(Base64.decode(purchase.signature, Base64.DEFAULT));
                    } catch (GeneralSecurityException | IllegalArgumentException e) {
                        isValid = false;
                    }
                } else {
                    isValid = false;
                }

                // The break only leaves the sku loop, so later purchases in the list are still
                // checked.
                if (!isValid) {
                    if (purchase.json.optInt("purchaseState", 1) != 4) {
                        hasInvalidPurchase = true;
                    }
                    break;
                }

                // A missing "acknowledged" field defaults to true, so only an explicit false leads
                // to acknowledgement.
                if (!purchase.json.optBoolean("acknowledged", true)) {
                    String token = purchase.getPurchaseToken();
                    if (processedTokens.add(token)) {
                        BillingConnection client = billingClient;
                        String tokenToAck = purchase.getPurchaseToken();
                        if (tokenToAck == null) {
                            Logger.warn("Purchase token must be set");
                            // Returning here leaves processPurchases entirely, so no status flags
                            // are written in this pass.
                            return;
                        }
                        BillingParams params = new BillingParams((byte) 0);
                        params.value = tokenToAck;
                        client.acknowledgePurchase(params, new AcknowledgeCallback(this, purchase, (byte) 4));
                    }
                }

                // The purchase counts as owned at once, even while its acknowledgement is still in
                // flight.
                isPurchasedNow = true;
                break;
            }
        }

        if (hasInvalidPurchase) {
            hasActivePurchase = false;
        }

        // Evaluated as (isUserAction && !hasInvalidPurchase) || isPurchasedNow. An automatic pass
        // that finds no valid purchase leaves the stored flags alone, while a user-driven pass
        // with no purchases writes 0.
        if (isUserAction && !hasInvalidPurchase || isPurchasedNow) {
            boolean isPurchased = isPurchased(appContext);
            // Compares the stored flag with the new result, so the timestamps below change only
            // when the status actually changes.
            if (isPurchased != isPurchasedNow) {
                statusChanged = true;
            }

            Context context = appContext;
            String prefsName = "com.deluxeware.weathernow.datasettingsv6";
            long status = isPurchasedNow ? 1 : 0;
            PrefsHelper.putLong(context, prefsName, "setting_key_status", status);
            PrefsHelper.putLong(context, prefsName, "setting_key_status_custom", isPurchasedNow ? 1 : 0);

            if (isUserAction && !hasInvalidPurchase) {
                hasActivePurchase = true;
            }

            UiHandler.handler.post(new UiTask((byte) 9));

            if (statusChanged) {
                Context context1 = appContext;
                long currentTime = SettingsPrefs.nowMillis();
                PrefsHelper.putLong(context1, prefsName, "setting_key_status_time", currentTime);
                PrefsHelper.putLong(context1, prefsName, "setting_key_status_time_custom", currentTime);
            }

            mainHandler.post(new UiTask((byte) 3));
        }
    }
    //////////////////////////////////////////////////////////////////////////////////////
    public final void connectAndQuery() {
        // Returns while a connection attempt is still in progress.
        if (connecting) {
            return;
        }

        hasActivePurchase = false;
        android.os.Handler uiHandler = UiHandler.handler;
        UiTask uiTask = new UiTask((byte) 9);
        uiHandler.post(uiTask);
        BillingConnection client = this.billingClient;
        // When the client is connected, this queries product details for both types and then
        // purchases. Otherwise it only starts the connection and makes no query here.
        if (client.isReady()) {
            this.querySkuDetails("subs", ProductIds.subIds);
            this.querySkuDetails("inapp",
                    Collections.singletonList("2022.paid.3dearth.customweather.lifetime"));
            this.queryPurchasesAsync();
        } else {
            connecting = true;
            client = this.billingClient;
            ServiceAdapter callback = new ServiceAdapter(this, (byte) 28);
            client.startConnection(callback);
        }
    }
    //////////////////////////////////////////////////////////////////////////////////////
    public final void querySkuDetails(String type, List productIds) {

        // Builds one ProductRequest per id, all with the same type, and sends them as a single
        // batch to ProductDetailsCallback. An empty id list still sends a query, with an empty
        // product list.
        ArrayList productList = new ArrayList<>();
        for (String productId : (List<String>)productIds) {
            ProductRequest product = new ProductRequest((byte) 25, false);
            product.productId = productId;
            product.productType = type;
            productList.add(product.build());
        }

        ProductQuery params = new ProductQuery();
        params.setProductList(productList);
        ProductQuery queryParams = params.build();

        ProductDetailsCallback callback = new ProductDetailsCallback(this, (byte) 6);
        billingClient.queryProductDetailsAsync(queryParams, callback);
    }
    //////////////////////////////////////////////////////////////////////////////////////
    public final void queryPurchasesAsync() {
        BillingConnection connection = this.billingClient;
        // Does nothing while the client is not connected.
        if (connection.isReady()) {
            this.hasActivePurchase = false;
            android.os.Handler uiHandler = UiHandler.handler;
            UiTask uiTask = new UiTask((byte) 9);
            uiHandler.post(uiTask);
            // One request id and one shared result map serve both the "subs" and "inapp" queries
            // of this batch.
            long requestId = this.requestCounter.incrementAndGet();

            HashMap productToResult = new HashMap<>();

            List types = Arrays.asList("subs", "inapp");
            Iterator typeIterator = types.iterator();
            while (typeIterator.hasNext()) {
                String type = (String) typeIterator.next();
                BillingConnection client = billingClient;

                BillingParams params = new BillingParams((byte) 4);
                params.value = type;

                PurchaseQueryCallback callback =
                        new PurchaseQueryCallback(this, type, requestId, productToResult, (byte) 2);

                client.queryPurchasesAsync(params.build(), callback);
            }
        }
    }
    //////////////////////////////////////////////////////////////////////////////////////
    @Override
    public final void onPurchasesUpdated(PurchaseResult billingResult, List purchases) {
        // Increasing the counter here means ids held by any batch already in flight no longer
        // equal the current value.
        requestCounter.incrementAndGet();

        isAction = false;

        // Only response code 0 with a list is processed, as a non-user pass. Purchases are
        // re-queried afterwards in every case, including errors.
        if (billingResult.responseCode == 0 && purchases != null) {
            processPurchases(purchases, false);
        }
        queryPurchasesAsync();
    }
}
