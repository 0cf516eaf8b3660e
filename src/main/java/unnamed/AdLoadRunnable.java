/*
 * Deferred work item whose kind byte selects one of five branches in run(). The branches store a
 * decoded bitmap into a BitmapBatch slot, handle a failed or a successful app open ad load against
 * AdManager's static state, apply a SettingsEntry to ClientSettings, or pass a set and value to
 * rb3.a. target, index and value are read differently for each kind, so a constructor must pair a
 * kind with objects of the types its branch casts to. The ad branches act only while the runnable
 * still refers to the current load, so results from superseded loads are dropped.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.SystemClock;

import com.yandex.mobile.ads.appopenad.AppOpenAd;
import com.yandex.mobile.ads.appopenad.AppOpenAdLoader;
import com.yandex.mobile.ads.common.AdRequestError;

import java.util.concurrent.CopyOnWriteArraySet;

import yads.ob3;
import yads.rb3;

public final class AdLoadRunnable implements Runnable {
    public final byte kind;
    public final Object target;
    public final int index;
    public final Object value;

    public AdLoadRunnable(byte kind, int index, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.value = value;
    }

    /**
     * The argument order differs from the first constructor, but the same fields are filled; for
     * the ad branches, index is the attempt number that run() compares against
     * AdManager.loadAttempts.
     */
    public AdLoadRunnable(int index, AppOpenAdLoader loader, Object result, byte kind) {
        this.kind = kind;
        this.index = index;
        this.target = loader;
        this.value = result;
    }

    /**
     * Fixes kind 3, so run() applies entry to clientSettings at index.
     */
    public AdLoadRunnable(ClientSettings clientSettings, SettingsEntry entry, int index) {
        this.kind = (byte) 3;
        this.target = clientSettings;
        this.value = entry;
        this.index = index;
    }

    public final void run() {
        int errorCode;
        switch (this.kind) {
            case (byte) 0:
                BitmapBatch batch = (BitmapBatch) this.target;
                int position = this.index;
                Bitmap bitmap = (Bitmap) this.value;
                // A cancelled batch ignores late bitmaps. Completion fires on the write to
                // lastIndex, not once every slot is filled: with lastIndex 2, writes to slots 0
                // and 1 only store, and the write to slot 2 also runs onComplete.
                if (!batch.cancelled) {
                    batch.bitmaps[position] = bitmap;
                    if (position == batch.lastIndex) {
                        batch.onComplete.run();
                        return;
                    }

                    return;
                }
                return;
            case (byte) 1:
                position = this.index;
                AppOpenAdLoader appOpenAdLoader = (AppOpenAdLoader) this.target;
                AdRequestError adRequestError = (AdRequestError) this.value;
                // Both the attempt counter and the loader identity must still match, so a failure
                // reported by an earlier or replaced load changes nothing.
                if (position == AdManager.loadAttempts && AdManager.adLoader == appOpenAdLoader) {
                    long elapsedRealtime = SystemClock.elapsedRealtime() - AdManager.loadStartTime;
                    // A null error is logged with code -1 in place of a real error code.
                    if (adRequestError == null) {
                        errorCode = -1;
                    } else {
                        errorCode = adRequestError.getCode();
                    }
                    AdManager.logAdEvent(errorCode, elapsedRealtime, "load_failed");
                    AdManager.releaseAd();
                    AdManager.skipAd("load_failed");
                    return;
                }
                return;
            case (byte) 2:
                position = this.index;
                appOpenAdLoader = (AppOpenAdLoader) this.target;
                AppOpenAd appOpenAd = (AppOpenAd) this.value;
                if (position == AdManager.loadAttempts && AdManager.adLoader == appOpenAdLoader) {
                    // The pending timeout is cancelled before the loading flags are cleared, so it
                    // cannot fire for a load that has already succeeded.
                    AdManager.mainHandler.removeCallbacks(AdManager.loadTimeout);
                    AdManager.adLoader = null;
                    AdManager.isLoading = false;
                    AdManager.updateOwnership();
                    // The ad is kept only if updateOwnership left the state at 2; otherwise it is
                    // released at once and nothing is marked ready.
                    if (AdManager.ownershipState != 2) {
                        AdManager.releaseAd();
                        return;
                    }
                    AdManager.appOpenAd = appOpenAd;
                    AdManager.isAdReady = true;
                    // adLoadedAt records when the ad became ready, while the logged duration, with
                    // code 0 for success, is measured from loadStartTime.
                    AdManager.adLoadedAt = SystemClock.elapsedRealtime();
                    AdManager.logAdEvent(0, SystemClock.elapsedRealtime() - AdManager.loadStartTime, "loaded");
                    // The ad is shown at once only while both flags hold; otherwise it stays
                    // stored and marked ready.
                    if (AdManager.resumedFlag && AdManager.isVisible) {
                        AdManager.showAd(appOpenAd);
                        return;
                    }
                    return;
                }
                return;
            case (byte) 3:
                ((ClientSettings) this.target).applyEntry((SettingsEntry) this.value, this.index, 2);
                return;
            case (byte) 4:
            default:
                rb3.a((CopyOnWriteArraySet) this.target, this.index, (ob3) this.value);
                return;
        }
    }
}
