package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;

/** Serves the yt-dlp runtime zip. */
final class RuntimeRoute extends Route {
    @Override
    void serve(HttpExchange exchange) throws IOException {
        replyText(exchange, 404, "text/plain", "not served yet");
    }
}
