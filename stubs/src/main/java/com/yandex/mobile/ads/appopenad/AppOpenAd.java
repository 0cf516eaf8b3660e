/*
 * Part of the Yandex Mobile Ads stand-in (see common.YandexAds): an ad that shows nothing real.
 * show() reports it shown; dismiss() is the user closing it.
 */
package com.yandex.mobile.ads.appopenad;

import android.app.Activity;

public final class AppOpenAd {
    private AppOpenAdEventListener listener;
    public boolean showing;

    public void setAdEventListener(AppOpenAdEventListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        showing = true;
        if (listener != null) {
            listener.onAdShown();
        }
    }

    public void dismiss() {
        showing = false;
        if (listener != null) {
            listener.onAdDismissed();
        }
    }
}
