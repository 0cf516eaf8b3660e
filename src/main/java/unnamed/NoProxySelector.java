/*
 * A ProxySelector whose select returns a one-element list holding Proxy.NO_PROXY for any non-null
 * URI, so connections go direct. connectFailed ignores every failure.
 */
package unnamed;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class NoProxySelector extends ProxySelector {
  public static final NoProxySelector INSTANCE = new NoProxySelector();

  @Override public final List select(URI uri) {
    if (uri != null) {
      return CollectionsKt.listOf(Proxy.NO_PROXY);
    }
    // A null URI is reported through Errors.fail, and null is returned only if that call comes
    // back.
    Errors.fail("uri must not be null");
    return null;
  }

  @Override
  public final void connectFailed(URI uri, SocketAddress sa, IOException ioe) {}
}
