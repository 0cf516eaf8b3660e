package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

/** Follows the default network for the ads; network is the last one seen (DispatchTask kind 10). */
public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    public Network network;

    @Override
    public void onAvailable(Network available) {
        AdManager.mainHandler.post(new DispatchTask(this, available, (byte) 10));
    }
}
