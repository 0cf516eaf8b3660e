/* Part of the Yandex Mobile Ads stand-in (see common.YandexAds). */
package com.yandex.mobile.ads.appopenad;

import com.yandex.mobile.ads.common.AdRequestError;

public interface AppOpenAdLoadListener {
    void onAdLoaded(AppOpenAd ad);

    void onAdFailedToLoad(AdRequestError error);
}
