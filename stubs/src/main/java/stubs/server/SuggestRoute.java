package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;

/** Serves search suggestions as XML. */
final class SuggestRoute extends Route {
    @Override
    void serve(HttpExchange exchange) throws IOException {
        replyText(exchange, 404, "text/plain", "not served yet");
    }
}
