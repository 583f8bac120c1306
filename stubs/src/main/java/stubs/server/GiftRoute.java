package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;

/**
 * Serves the My Files gift icon that the remote config's ytmp3_my_file_ad names: GET gift/icon.gif is its image
 * (gift.gif, a plain placeholder) and GET gift/offer the page a tap on it opens (gift.html).
 */
final class GiftRoute extends Route {
    @Override
    void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/gift/icon.gif")) {
            reply(exchange, 200, "image/gif", data("gift.gif"));
        } else if (path.equals("/gift/offer")) {
            reply(exchange, 200, "text/html; charset=utf-8", data("gift.html"));
        } else {
            replyText(exchange, 404, "text/plain", "no such gift file");
        }
    }
}
