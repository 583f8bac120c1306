package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;

/** Serves home feed pages, music-new-week and top chart lists. */
final class HomeFeedRoute extends Route {
    @Override
    void serve(HttpExchange exchange) throws IOException {
        replyText(exchange, 404, "text/plain", "not served yet");
    }
}
