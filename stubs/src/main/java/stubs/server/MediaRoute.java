package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;

/** Serves media files to parse and download. */
final class MediaRoute extends Route {
    @Override
    void serve(HttpExchange exchange) throws IOException {
        replyText(exchange, 404, "text/plain", "not served yet");
    }
}
