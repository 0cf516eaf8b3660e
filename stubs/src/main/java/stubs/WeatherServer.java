/*
 * Serves made-up weather JSON on the JDK's built-in HttpServer. The constructor reads the
 * cities.csv rows, skipping "#" and blank lines, before it binds; start then runs the server.
 * handle sends each request by path to a builder that returns an Obj tree, which is written out as
 * JSON. An unknown path, an unknown city id, a radar layer outside 0 to 5, or any RuntimeException
 * (such as a missing or unparsable parameter) gives status 404 with body "{}". Besides the listed
 * paths, /country answers {"version":1}, plus the code from setCountry when one is set. Forecast
 * values are invented from noise, which hashes the city id, the hour and a channel number, so
 * requests within the same hour get the same numbers.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the weather web service the app talks to: a plain HTTP server on 127.0.0.1 that
 * answers from the cities in cities.csv beside it, computing each answer from the request and the
 * clock (no fixed replies).
 * <ul>
 * <li>GET /search?q=name: the cities whose name starts with or contains the query.</li>
 * <li>GET /search?lat=..&amp;lon=..: the cities within 500 km, nearest first, with "distance" in km.</li>
 * <li>GET /weather?id=..: the city's current conditions, 48 hourly and 15 daily forecasts.</li>
 * <li>GET /radar/frames?layer=..: the times of a radar layer's frames.</li>
 * <li>GET /version.php: the app version on offer (1015 until a run sets another).</li>
 * </ul>
 * Start it from a test with {@code WeatherServer.start(0)} and point the app at {@link #url()},
 * or on its own with {@code java -cp <classes> stubs.WeatherServer [port]}.
 */
public final class WeatherServer {

    private static final String[] ICONS = {"clear", "partly_cloudy", "cloudy", "rain", "snow"};
    private static final String[] SKY = {"Clear", "Partly cloudy", "Cloudy", "Rain", "Snow"};
    private static final String[] WIND = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};

    private final HttpServer server;
    private volatile Obj version = new Obj().put("Actual version", "1015");
    private final List<String[]> cities = new ArrayList<>();
    private volatile String country;

    private WeatherServer(int port) throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                WeatherServer.class.getResourceAsStream("cities.csv"), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (!line.startsWith("#") && !line.trim().isEmpty()) {
                    cities.add(line.split(","));
                }
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static WeatherServer start(int port) throws IOException {
        WeatherServer weatherServer = new WeatherServer(port);
        weatherServer.server.start();
        return weatherServer;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The app version the service offers, with the store id and alert text it sends, if any. */
    public void setVersion(int actualVersion, String storeId, String alert) {
        Obj answer = new Obj().put("Actual version", String.valueOf(actualVersion));
        if (storeId != null) {
            answer.put("store_id", storeId);
        }
        if (alert != null) {
            answer.put("alert", alert);
        }
        version = answer;
    }

    /** The country the service finds the app's requests coming from; null when it cannot tell. */
    public void setCountry(String isoCode) {
        country = isoCode;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        Obj answer = null;
        try {
            if (path.equals("/search")) {
                answer = query.containsKey("q") ? search(query.get("q")) : near(
                        Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lon")));
            } else if (path.equals("/weather")) {
                answer = weather(query.get("id"));
            } else if (path.equals("/country")) {
                answer = country == null ? new Obj().put("version", 1) : new Obj().put("version", 1).put("country", country);
            } else if (path.equals("/version.php")) {
                answer = version;
            } else if (path.equals("/radar/frames")) {
                answer = frames(Integer.parseInt(query.get("layer")));
            }
        } catch (RuntimeException e) {
            answer = null;
        }
        byte[] body = (answer == null ? "{}" : answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Obj search(String name) {
        String wanted = name.trim().toLowerCase(Locale.ROOT);
        List<Object> found = new ArrayList<>();
        for (String[] city : cities) {
            if (!wanted.isEmpty() && city[1].toLowerCase(Locale.ROOT).contains(wanted)) {
                found.add(city(city));
            }
        }
        return new Obj().put("cities", found);
    }

    private Obj near(double lat, double lon) {
        List<String[]> near = new ArrayList<>();
        for (String[] city : cities) {
            if (distance(lat, lon, city) <= 500) {
                near.add(city);
            }
        }
        near.sort((a, b) -> Double.compare(distance(lat, lon, a), distance(lat, lon, b)));
        List<Object> found = new ArrayList<>();
        for (String[] city : near) {
            found.add(city(city).put("distance", String.valueOf(Math.round(distance(lat, lon, city)))));
        }
        return new Obj().put("cities", found);
    }

    private Obj weather(String id) {
        String[] city = null;
        for (String[] c : cities) {
            if (c[0].equals(id)) {
                city = c;
            }
        }
        if (city == null) {
            return null;
        }
        double lat = Double.parseDouble(city[5]);
        int offset = Integer.parseInt(city[7]);
        // Times use the city's fixed offset in minutes from column 7 and are cut to the whole
        // hour, so every noise value within one hour stays the same.
        ZonedDateTime now = Instant.now().atZone(ZoneOffset.ofTotalSeconds(offset * 60)).truncatedTo(ChronoUnit.HOURS);
        Obj current = hour(city, lat, now).put("pressure", String.valueOf(1000 + (int) (noise(city, now, 5) * 30)))
                .put("description_air", "Air " + (int) (noise(city, now, 6) * 100) + "%")
                .put("observed", now.toOffsetDateTime().toString());
        current.put("description", current.getString("description_sky"));
        List<Object> hours = new ArrayList<>();
        for (int h = 0; h < 48; h++) {
            hours.add(hour(city, lat, now.plusHours(h)));
        }
        List<Object> days = new ArrayList<>();
        for (int d = 0; d < 15; d++) {
            ZonedDateTime day = now.truncatedTo(ChronoUnit.DAYS).plusDays(d);
            int low = temperature(lat, day.plusHours(5), city);
            int high = temperature(lat, day.plusHours(15), city);
            int sky = (int) (noise(city, day, 1) * ICONS.length);
            int wind = (int) (noise(city, day, 3) * 15);
            String dir = WIND[(int) (noise(city, day, 4) * WIND.length)];
            days.add(new Obj().put("iso8601", day.toOffsetDateTime().toString())
                    .put("high_temp", String.valueOf(high)).put("low_temp", String.valueOf(low))
                    .put("icon_name", ICONS[sky]).put("description", SKY[sky])
                    .put("description_air", "Air " + (int) (noise(city, day, 6) * 100) + "%")
                    .put("description_temp", high + "/" + low)
                    .put("comfort", String.valueOf((high + low) / 2 - wind / 5))
                    .put("precip_prob", String.valueOf(sky >= 3 ? 60 + sky * 5 : sky * 10))
                    .put("wind_speed", String.valueOf(wind)).put("wind_short", dir)
                    .put("wind_long", dir + " " + wind + " m/s"));
        }
        String sign = offset < 0 ? "-" : "+";
        return new Obj().put("id", city[0])
                .put("local_time_offset", String.format(Locale.ROOT, "%s%02d%02d", sign, Math.abs(offset) / 60, Math.abs(offset) % 60))
                .put("current", current).put("forecast_48", hours).put("forecast_15", days);
    }

    /**
     * The frames of a radar layer, from the clock: the radar (layer 0) every 10 minutes of the last
     * two hours; the forecast layers (1 to 5) every hour from 3 hours ago to 12 hours ahead.
     */
    private Obj frames(int layer) {
        if (layer < 0 || layer > 5) {
            return null;
        }
        long step = layer == 0 ? 600 : 3600;
        // Rounding the clock down to a whole step keeps frame times stable between calls. Layer 0
        // then gives 13 frames, from 120 minutes ago to now. Layers 1 to 5 give 16 frames, from 3
        // hours back to 12 ahead.
        long now = Instant.now().getEpochSecond() / step * step;
        long first = layer == 0 ? now - 12 * step : now - 3 * step;
        long last = layer == 0 ? now : now + 12 * step;
        List<Object> times = new ArrayList<>();
        for (long time = first; time <= last; time += step) {
            times.add(new Obj().put("time", time));
        }
        return new Obj().put("layer", layer).put("frames", times);
    }

    private Obj hour(String[] city, double lat, ZonedDateTime time) {
        int sky = (int) (noise(city, time, 1) * ICONS.length);
        int temperature = temperature(lat, time, city);
        return new Obj().put("iso8601", time.toOffsetDateTime().toString())
                .put("temperature", String.valueOf(temperature))
                .put("humidity", String.valueOf(40 + (int) (noise(city, time, 2) * 55)))
                .put("precip_prob", String.valueOf(sky >= 3 ? 60 + sky * 5 : sky * 10))
                .put("visibility", String.valueOf(sky >= 3 ? 4 : 10))
                .put("wind_speed", String.valueOf((int) (noise(city, time, 3) * 15)))
                .put("icon_name", ICONS[sky]).put("description_sky", SKY[sky])
                .put("description_temp", temperature + "°")
                .put("description_precip", sky >= 3 ? SKY[sky] : "No precipitation");
    }

    /** A mean by latitude, a season by the day of the year and a day by the local hour. */
    private static int temperature(double lat, ZonedDateTime time, String[] city) {
        double season = Math.cos(2 * Math.PI * (time.getDayOfYear() - 200) / 365.0) * (lat >= 0 ? 1 : -1);
        double day = Math.cos(2 * Math.PI * (time.getHour() - 15) / 24.0);
        return (int) Math.round(28 - Math.abs(lat) * 0.4 + season * 10 + day * 4 + noise(city, time, 0) * 2);
    }

    /** A value in [0, 1) that depends only on the city, the hour and the channel. */
    private static double noise(String[] city, ZonedDateTime time, int channel) {
        long x = city[0].hashCode() * 31L + time.toEpochSecond() / 3600 * 7919L + channel * 104729L;
        x ^= x >>> 33;
        x *= 0xff51afd7ed558ccdL;
        x ^= x >>> 33;
        return (x >>> 11) / (double) (1L << 53);
    }

    private static double distance(double lat, double lon, String[] city) {
        double lat2 = Math.toRadians(Double.parseDouble(city[5]));
        double lat1 = Math.toRadians(lat);
        double dLon = Math.toRadians(Double.parseDouble(city[6]) - lon);
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private static Obj city(String[] city) {
        return new Obj().put("id", city[0]).put("name", city[1]).put("state", city[2])
                .put("country", city[3]).put("country_iso", city[4]).put("lat", city[5]).put("lon", city[6]);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> result = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    result.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return result;
    }

    /** A JSON object in the making; toString writes it. */
    private static final class Obj {
        private final Map<String, Object> values = new LinkedHashMap<>();

        Obj put(String key, Object value) {
            values.put(key, value);
            return this;
        }

        String getString(String key) {
            return (String) values.get(key);
        }

        @Override
        public String toString() {
            StringBuilder out = new StringBuilder();
            write(out, this);
            return out.toString();
        }

        private static void write(StringBuilder out, Object value) {
            if (value instanceof Obj) {
                out.append('{');
                String comma = "";
                for (Map.Entry<String, Object> entry : ((Obj) value).values.entrySet()) {
                    out.append(comma);
                    write(out, entry.getKey());
                    out.append(':');
                    write(out, entry.getValue());
                    comma = ",";
                }
                out.append('}');
            } else if (value instanceof List) {
                out.append('[');
                String comma = "";
                for (Object item : (List<?>) value) {
                    out.append(comma);
                    write(out, item);
                    comma = ",";
                }
                out.append(']');
            } else if (value instanceof Number) {
                out.append(value);
            } else {
                out.append('"');
                for (char c : String.valueOf(value).toCharArray()) {
                    if (c == '"' || c == '\\') {
                        out.append('\\').append(c);
                    } else if (c < 0x20) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
                }
                out.append('"');
            }
        }
    }

    public static void main(String[] args) throws IOException {
        WeatherServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8642);
        System.out.println("Weather stand-in at " + server.url());
    }
}
