package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * Stand-in for the Sensors Data server the app's analytics SDK posts to: POST sa takes the url-encoded fields
 * data_list (a JSON array of events, gzipped and base64-coded when gzip is 1) and crc (the hash of data_list as
 * sent), keeps the decoded array for the server's life and answers 200, or 400 when the crc or the data does not
 * hold; GET sa reports every stored array, one per line.
 */
final class SensorsRoute extends Route {
    private static final List<String> STORED = new ArrayList<>();

    @Override
    void serve(HttpExchange exchange) throws IOException {
        if ("POST".equals(exchange.getRequestMethod())) {
            Map<String, String> fields = params(new String(body(exchange), StandardCharsets.UTF_8));
            String data = fields.getOrDefault("data_list", "");
            String crc = fields.get("crc");
            if (data.isEmpty() || crc != null && !crc.equals(String.valueOf(data.hashCode()))) {
                replyText(exchange, 400, "text/plain", "bad data_list or crc");
                return;
            }
            String events = "1".equals(fields.get("gzip")) ? gunzip(Base64.getMimeDecoder().decode(data)) : data;
            if (!events.startsWith("[")) {
                replyText(exchange, 400, "text/plain", "data_list is no JSON array");
                return;
            }
            synchronized (STORED) {
                STORED.add(events);
            }
            replyText(exchange, 200, "text/plain", "");
        } else {
            StringBuilder report = new StringBuilder();
            synchronized (STORED) {
                for (String events : STORED) report.append(events).append('\n');
            }
            replyText(exchange, 200, "application/json; charset=utf-8", report.toString());
        }
    }

    private static String gunzip(byte[] bytes) throws IOException {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(bytes))) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
