/*
 * Part of the Yandex Mobile Ads stand-in (see YandexAds): loads a plain app-open ad for any ad
 * unit and answers on the main thread; a cancelled load answers nothing.
 */
package com.yandex.mobile.ads.appopenad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequest;

public final class AppOpenAdLoader {
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;

    public AppOpenAdLoader(Context context) {
    }

    public void loadAd(AdRequest request, AppOpenAdLoadListener listener) {
        main.post(() -> {
            if (!cancelled) {
                listener.onAdLoaded(new AppOpenAd());
            }
        });
    }

    public void cancelLoading() {
        cancelled = true;
    }
}
