package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves feedback form posts: POST feedback with url-encoded fields stores them (kept for the server's life,
 * and printed) and answers 200 with the entry's number, or 400 when no field has a value; GET feedback
 * reports every stored entry, one per line.
 */
final class FeedbackRoute extends Route {
    private static final List<Map<String, String>> STORED = new ArrayList<>();

    @Override
    void serve(HttpExchange exchange) throws IOException {
        if ("POST".equals(exchange.getRequestMethod())) {
            Map<String, String> fields = params(new String(body(exchange), StandardCharsets.UTF_8));
            if (fields.values().stream().allMatch(String::isEmpty)) {
                replyText(exchange, 400, "text/plain", "empty feedback");
                return;
            }
            int number;
            synchronized (STORED) {
                STORED.add(fields);
                number = STORED.size();
            }
            System.out.println("feedback #" + number + ": " + fields);
            replyText(exchange, 200, "text/plain", "feedback #" + number + " stored");
        } else {
            StringBuilder report = new StringBuilder();
            synchronized (STORED) {
                for (int i = 0; i < STORED.size(); i++) report.append('#').append(i + 1).append(' ').append(STORED.get(i)).append('\n');
            }
            replyText(exchange, 200, "text/plain; charset=utf-8", report.toString());
        }
    }
}
