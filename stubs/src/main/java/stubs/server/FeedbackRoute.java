package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;

/** Serves feedback form posts, stored and reported. */
final class FeedbackRoute extends Route {
    @Override
    void serve(HttpExchange exchange) throws IOException {
        replyText(exchange, 404, "text/plain", "not served yet");
    }
}
