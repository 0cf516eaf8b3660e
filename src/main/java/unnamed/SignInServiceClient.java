/*
 * Client that passes 44, the caller's config and both callbacks to ClientBase, and keeps the
 * config, the extras and the config's session id. It reports client telemetry as in use, since the
 * constructor sets that flag to true.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

public final class SignInServiceClient extends ClientBase {

   public final ClientConfig clientOptions;
   public final Bundle extras;
   public final Integer sessionId;
   public final boolean usesClientTelemetry;


   public SignInServiceClient(Context context, Looper looper, ClientConfig config, Bundle extras, ConnectedCallback connectedCallback, ConnectionFailedListener failedListener) {
      super(context, looper, 44, config, connectedCallback, failedListener);
      this.usesClientTelemetry = true;
      this.clientOptions = config;
      this.extras = extras;
      this.sessionId = (Integer)config.sessionId;
   }

   @Override
   public final Bundle buildExtras() {
      ClientConfig config = this.clientOptions;
      String packageName = (String)config.packageName;
      // A config package name that differs from this app's, null included, is written into extras
      // under the real-client-package key. The same Bundle is changed and returned on every call.
      if(!this.context.getPackageName().equals(packageName)) {
         this.extras.putString("com.google.android.gms.signin.internal.realClientPackageName", (String)config.packageName);
      }

      return this.extras;
   }

   @Override
   public final boolean usesClientTelemetry() {
      boolean result;
      if(this.usesClientTelemetry) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }
}
