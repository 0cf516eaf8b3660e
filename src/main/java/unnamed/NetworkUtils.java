package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * HTTP for every network call of the app. The server's base address is one setting, key
 * "server_url" of the prefs file "network"; the tests and the README's start point it at the
 * stand-in server.
 */
public final class NetworkUtils {

    public static final String PREFS = "network";
    public static final String SERVER_URL_KEY = "server_url";
    public static final String DEFAULT_SERVER_URL = "http://localhost:8642";

    private NetworkUtils() {
    }

    public static String serverUrl(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(SERVER_URL_KEY, DEFAULT_SERVER_URL);
    }

    public static void setServerUrl(Context context, String url) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(SERVER_URL_KEY, url).commit();
    }

    /** The body of a GET that answers 200; any other answer or a failure throws. */
    public static String get(String url) throws IOException {
        return get(url, null, null);
    }

    /**
     * A GET sent with this user agent and request kind, tried up to tries times: its body, with
     * status 1, or null, with status 0, when every try failed.
     */
    public static String requestUrl(Context context, String userAgent, String requestKey, int tries, String url,
            StatusHolder status) {
        for (int i = 0; i < tries; i++) {
            try {
                String body = get(url, userAgent, requestKey);
                status.status = 1;
                return body;
            } catch (IOException e) {
                status.status = 0;
            }
        }
        return null;
    }

    private static String get(String url, String userAgent, String requestKey) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (userAgent != null) {
                connection.setRequestProperty("User-Agent", userAgent);
                connection.setRequestProperty("X-Request", requestKey);
            }
            connection.setConnectTimeout(AppConstants.LONG_TIMEOUT);
            connection.setReadTimeout(AppConstants.LONG_TIMEOUT);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
