package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

/** Follows the default network for the ads; network is the last one seen. */
public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    public Network network;
}
