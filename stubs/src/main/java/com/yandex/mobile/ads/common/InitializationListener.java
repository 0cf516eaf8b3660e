/* Part of the Yandex Mobile Ads stand-in (see YandexAds). */
package com.yandex.mobile.ads.common;

public interface InitializationListener {
    void onInitializationCompleted();
}
