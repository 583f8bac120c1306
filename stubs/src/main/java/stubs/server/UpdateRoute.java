package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Serves update info JSON and the APK. GET update/update.json answers the version in update.properties
 * ({"versionName","versionCode","forceUpdate","url"}) with the APK link on this server; a system property update.KEY
 * (update.versionCode …) offers another value in the same JVM. GET update/NAME.apk answers a package archive
 * built for that name (a zip holding the version; not an installable app).
 */
final class UpdateRoute extends Route {
    @Override
    void serve(HttpExchange exchange) throws IOException {
        Properties offered = new Properties();
        offered.load(new ByteArrayInputStream(data("update.properties")));
        for (String key : offered.stringPropertyNames()) {
            offered.setProperty(key, System.getProperty("update." + key, offered.getProperty(key)));
        }
        String path = exchange.getRequestURI().getPath();
        String name = offered.getProperty("versionName");
        if (path.endsWith(".json")) {
            String url = HomeFeedRoute.baseUrl(exchange) + "update/" + name + ".apk";
            replyText(exchange, 200, "application/json", "{\"versionName\":" + HomeFeedRoute.json(name)
                    + ",\"versionCode\":" + Integer.parseInt(offered.getProperty("versionCode"))
                    + ",\"forceUpdate\":" + Integer.parseInt(offered.getProperty("forceUpdate"))
                    + ",\"url\":" + HomeFeedRoute.json(url) + "}");
        } else if (path.endsWith(".apk")) {
            String file = path.substring(path.lastIndexOf('/') + 1);
            ByteArrayOutputStream apk = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(apk)) {
                zip.putNextEntry(new ZipEntry("version.txt"));
                zip.write(file.substring(0, file.length() - 4).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            reply(exchange, 200, "application/vnd.android.package-archive", apk.toByteArray());
        } else {
            replyText(exchange, 404, "text/plain", "no such update file: " + path);
        }
    }
}
