/*
 * Relays the ad loader's success or failure to the main thread by posting an AdLoadRunnable that
 * carries the attempt number, the loader and either the ad (kind 2) or the error (kind 1).
 */
package unnamed;

import com.yandex.mobile.ads.appopenad.AppOpenAd;
import com.yandex.mobile.ads.appopenad.AppOpenAdLoader;
import com.yandex.mobile.ads.common.AdRequestError;

/** One ad load's outcome, handled on the main thread by AdLoadRunnable. */
public final class AppOpenAdLoadListener implements com.yandex.mobile.ads.appopenad.AppOpenAdLoadListener {
    private final int attempt;
    private final AppOpenAdLoader loader;

    /**
     * The kind argument is not kept.
     */
    public AppOpenAdLoadListener(byte kind, int attempt, AppOpenAdLoader loader) {
        this.attempt = attempt;
        this.loader = loader;
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        AdManager.mainHandler.post(new AdLoadRunnable(attempt, loader, ad, (byte) 2));
    }

    @Override
    public void onAdFailedToLoad(AdRequestError error) {
        AdManager.mainHandler.post(new AdLoadRunnable(attempt, loader, error, (byte) 1));
    }
}
