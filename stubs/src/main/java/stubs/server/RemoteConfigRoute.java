package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Serves the remote-config values (GET /config): the JSON object of keys in remote_config.json, where
 * "<base>" stands for this server's own base URL, taken from the request's Host, so that a URL value such
 * as the yt-dlp runtime zip points back at this server on whatever port it runs.
 */
final class RemoteConfigRoute extends Route {
    @Override
    void serve(HttpExchange exchange) throws IOException {
        if (!"GET".equals(exchange.getRequestMethod())) {
            replyText(exchange, 405, "text/plain", "GET only");
            return;
        }
        byte[] data = data("remote_config.json");
        if (data == null) {
            replyText(exchange, 404, "text/plain", "no remote config");
            return;
        }
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
        String json = new String(data, StandardCharsets.UTF_8).replace("<base>", "http://" + host + "/");
        replyText(exchange, 200, "application/json", json);
    }
}
