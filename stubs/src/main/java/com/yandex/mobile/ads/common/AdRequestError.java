/* Part of the Yandex Mobile Ads stand-in (see YandexAds): why a request or a show failed. */
package com.yandex.mobile.ads.common;

public final class AdRequestError {
    private final int code;

    public AdRequestError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
