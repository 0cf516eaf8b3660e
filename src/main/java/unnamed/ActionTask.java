/*
 * A Runnable that carries a kind byte, an int code and an untyped payload; run() switches on kind
 * to decide how payload is cast and what code means. Kind 0 changes a map's bottom padding while
 * keeping the camera where it was: it reads the camera position, applies the padding, builds a
 * camera update from that position through a binder transaction, and sends it to the map delegate.
 * Kind 1 handles a country lookup result and either requests an ad or skips one, updating shared
 * static AdManager state. Kinds 2 and 3, and every other value, pass code to a method on the
 * payload.
 */
package unnamed;

import android.app.Activity;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;

import com.google.android.gms.maps.model.CameraPosition;

import io.appmetrica.analytics.impl.Z9;

import yads.as4;

public final class ActionTask implements Runnable {
    /**
     * Values 0 to 3 have their own branches, and any other value falls to the default branch,
     * which casts payload to yads.mn.
     */
    public final byte kind;
    public final Object payload;
    /**
     * Its meaning depends on kind: the bottom padding passed to setPadding for kind 0, a request
     * sequence number for kind 1, and a plain argument for the others.
     */
    public final int code;

    public ActionTask(byte kind, int code, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.code = code;
    }

    /**
     * Shorthand for kind 1: the sequence number becomes code and the country, which may be null,
     * becomes payload.
     */
    public ActionTask(int seq, String country) {
        this.kind = 1;
        this.code = seq;
        this.payload = country;
    }

    @Override
    public void run() {
        byte kind = this.kind;
        int code = this.code;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                MapSettingsController controller = (MapSettingsController)payload;
                // Nothing happens when the controller is detached, has no map, or already uses
                // this padding. For example, bottomPadding 120 and code 120 returns at once, so
                // repeated posts of the same value cause no camera move.
                if (controller.detached || controller.map == null || controller.bottomPadding == code) {
                    return;
                }

                // The position is read before the padding changes, so the update sent below moves
                // the camera back to the position it had before the padding was applied.
                CameraPosition cameraPosition = controller.map.getCameraPosition();
                // The location branch of DispatchTask clears this flag again before it shows a
                // location.
                controller.cameraMovePending = true;
                controller.bottomPadding = code;
                controller.map.setPadding(0, 0, 0, code);
                var locationSourceImpl = controller.map;
                Checks.checkNotNull(cameraPosition, "cameraPosition must not be null");

                RemoteObject cameraUpdate;
                try {
                    BinderProxy factory = CameraUpdateFactoryHolder.delegate;
                    Checks.checkNotNull(factory, "CameraUpdateFactory is not initialized");
                    Parcel p = factory.obtainData();
                    ParcelWriter.writeParcelable(p, cameraPosition);
                    // A strong binder is read from the reply and wrapped as the camera update. The
                    // reply parcel is recycled only after that read.
                    Parcel q = factory.transactForReply(p, 7);
                    IBinder binder = q.readStrongBinder();
                    cameraUpdate = RemoteObjectStub.asInterface(binder);
                    q.recycle();
                    Checks.checkPresent(cameraUpdate);
                } catch (RemoteException e) {
                    // If the factory call fails, the return means no update is sent to the map.
                    RemoteErrors.rethrow(e);
                    return;
                }

                locationSourceImpl.getClass();

                try {
                    BinderProxy mapDelegate = (MapDelegateProxy) locationSourceImpl.delegate;
                    Parcel data = mapDelegate.obtainData();
                    ParcelWriter.writeBinderInterface(data, cameraUpdate);
                    // The update object is written as a binder interface and sent to the map
                    // delegate.
                    mapDelegate.transact(data, 4);
                } catch (RemoteException e) {
                    RemoteErrors.rethrow(e);
                }
                break;
            case 1:
                String isoCode = (String)payload;
                // If newer tasks are pending, we can skip this one(seq check).
                if (code == AdManager.networkRequestId && AdManager.resumedFlag && AdManager.isActivityAlive((Activity) AdManager.currentActivity.get())) {
                    // The comparison is exact and case-sensitive, so only "RU" counts; null, "ru"
                    // or any other code gives false.
                    AdManager.isVisible = "RU".equals(isoCode);
                    AdTimingState state = AdManager.adState;
                    long now = SystemClock.elapsedRealtime();

                    // The pending country and its timestamp are stored before updateOwnership
                    // runs.
                    state.pending = isoCode;
                    state.markedAt = now;
                    AdManager.updateOwnership();
                    // The elapsed time is measured from AdManager.startTime, using the same
                    // elapsedRealtime clock.
                    long duration = SystemClock.elapsedRealtime() - AdManager.startTime;

                    String result;
                    // A null code is logged as country_unknown, "RU" as country_ru, and any other
                    // code as country_other.
                    if (isoCode == null) {
                        result = "country_unknown";
                    } else {
                        result = AdManager.isVisible ? "country_ru" : "country_other";
                    }

                    AdManager.logAdEvent(0, duration, result);

                    // Outside RU the ad is released only when it is not showing, so an ad on
                    // screen stays in place. The skip reason tells an unknown country apart from a
                    // known one other than RU.
                    if (!AdManager.isVisible) {
                        if (!AdManager.isShowing) {
                            AdManager.releaseAd();
                        }

                        String reason;
                        if (isoCode == null) {
                            reason = "country_unknown";
                        } else {
                            reason = "outside_ru";
                        }

                        AdManager.skipAd(reason);
                        break;
                    }

                    // Only a country of exactly "RU" reaches this request.
                    AdManager.requestAd();
                }
                break;
            case 2:
                // These remaining branches cast the payload to a library type and pass code to it
                // without further checks.
                Z9 autograbber = (Z9)payload;
                Z9.a(autograbber, code);
                break;
            case 3:
                as4 meter = (as4)payload;
                meter.a(code);
                break;
            default:
                yads.mn actionAdapter = (yads.mn)payload;
                actionAdapter.a(code);
        }
    }
}
