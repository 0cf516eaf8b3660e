/*
 * Every successful fetch overwrites that layer's cache file before the reply is parsed. So a reply
 * that is not valid JSON is cached too, and it fails again whenever it is read back from the file.
 */
package unnamed;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads a layer's frame list from the weather service (NetworkUtils' address), keeping the last
 * list of each layer in the cache folder, which answers when the service cannot.
 */
public final class FrameLoader {

    private final VersionInfo version;
    private final File cacheDir;

    public FrameLoader(VersionInfo version, File cacheDir, byte kind) {
        this.version = version;
        this.cacheDir = cacheDir;
    }

    /** The layer's frames, ascending by time. */
    public List<Frame> load(WeatherLayerType layer) throws IOException {
        Context context = AppHolder.getAppContext();
        File cached = new File(cacheDir, "frames_" + layer.id + ".json");
        String body;
        try {
            // The request names the layer by id and sends the app's version name.
            body = NetworkUtils.get(NetworkUtils.serverUrl(context) + "/radar/frames?layer=" + layer.id
                    + "&v=" + version.versionName);
            try (FileOutputStream out = new FileOutputStream(cached)) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            // Without a cache file, the network error is passed on unchanged.
            if (!cached.exists()) {
                throw e;
            }
            body = new String(Files.readAllBytes(cached.toPath()), StandardCharsets.UTF_8);
        }
        try {
            // The expected shape is an object whose "frames" array holds objects that each have a
            // numeric "time"; the order of the list is the reply's order.
            JSONArray times = new JSONObject(body).getJSONArray("frames");
            List<Frame> frames = new ArrayList<>();
            for (int i = 0; i < times.length(); i++) {
                frames.add(new Frame(times.getJSONObject(i).getLong("time")));
            }
            return frames;
        } catch (JSONException e) {
            // Bad JSON becomes an IOException, so callers handle a single failure type, as
            // FrameListTask does when it treats the load as failed.
            throw new IOException(e);
        }
    }
}
