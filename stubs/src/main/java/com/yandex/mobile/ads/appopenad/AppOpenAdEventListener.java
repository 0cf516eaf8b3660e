/* Part of the Yandex Mobile Ads stand-in (see common.YandexAds): an ad's events on screen. */
package com.yandex.mobile.ads.appopenad;

import com.yandex.mobile.ads.common.AdRequestError;

public interface AppOpenAdEventListener {
    default void onAdShown() {
    }

    default void onAdFailedToShow(AdRequestError error) {
    }

    default void onAdDismissed() {
    }
}
