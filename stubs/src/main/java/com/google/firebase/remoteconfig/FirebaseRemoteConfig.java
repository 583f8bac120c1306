/* Stand-in for Firebase Remote Config, which is not served here (see README, "Stand-ins"): it fetches the
 * values from the local server's /config route, at the base URL in the system property app.server.url (the
 * same setting com.tech.downloader.ServerConfig reads), and answers the getters from the last fetched set.
 * Before a fetch, or for a key the server does not send, it answers the SDK's defaults: false, "" and 0. */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import org.json.JSONObject;

public class FirebaseRemoteConfig {
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8765/";
    private static FirebaseRemoteConfig instance;

    private final Executor executor = Executors.newSingleThreadExecutor();
    private volatile Map<String, String> values = Collections.emptyMap();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    /** Fetches the values and makes them the active set; the task fails when the server can't be read. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(executor, () -> {
            values = fetch();
            return true;
        });
    }

    private static Map<String, String> fetch() throws IOException, org.json.JSONException {
        String base = System.getProperty("app.server.url", DEFAULT_BASE_URL);
        HttpURLConnection connection = (HttpURLConnection) new URL(base + "config").openConnection();
        try {
            if (connection.getResponseCode() != 200) {
                throw new IOException("remote config: HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                in.transferTo(out);
            }
            JSONObject json = new JSONObject(out.toString(StandardCharsets.UTF_8.name()));
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Remote Config holds strings: a JSON list or object is kept as its JSON text.
                map.put(key, String.valueOf(json.get(key)));
            }
            return map;
        } finally {
            connection.disconnect();
        }
    }

    public String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        String value = getString(key).trim().toLowerCase();
        return value.equals("true") || value.equals("1") || value.equals("yes") || value.equals("on");
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
