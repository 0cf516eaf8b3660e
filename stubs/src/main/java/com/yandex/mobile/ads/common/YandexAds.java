/*
 * Stand-in for the Yandex Mobile Ads SDK, an ad service that is not rebuilt here: initialising
 * keeps the privacy choices and reports completion on the main thread. It fetches no ads.
 */
package com.yandex.mobile.ads.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class YandexAds {

    public static boolean userConsent, locationTracking, adAnalyticsReporting;

    private YandexAds() {
    }

    public static void setUserConsent(boolean consent) {
        userConsent = consent;
    }

    public static void setLocationTracking(boolean tracking) {
        locationTracking = tracking;
    }

    public static void setAppAdAnalyticsReporting(boolean reporting) {
        adAnalyticsReporting = reporting;
    }

    public static void initialize(Context context, InitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onInitializationCompleted);
    }
}
