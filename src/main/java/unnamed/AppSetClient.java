/*
 * Builds a client on one static ApiSpec named AppSet.API, which is created once at class load from
 * a client key and a settings reader; each instance also keeps the context and options it was
 * given.
 */
package unnamed;

import android.content.Context;

public final class AppSetClient extends BaseApiClient {
    public static final ApiSpec API;
    public final Context context;
    public final ClientOptions options;

    static {
        ApiClientKey clientKey = new ApiClientKey((byte) 12);
        SettingsReader settingsReader = new SettingsReader((byte) 6);
        API = new ApiSpec("AppSet.API", settingsReader, clientKey);
    }

    public AppSetClient(Context context, ClientOptions options) {
        super(context, API, EmptyApiOptions.INSTANCE, ApiSettings.DEFAULT);
        this.context = context;
        this.options = options;
    }
}
