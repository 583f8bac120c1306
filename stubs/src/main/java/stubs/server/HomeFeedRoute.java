package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves home feed pages, music-new-week and top chart lists, from home_feed.tsv and music_new_week.tsv.
 * POST home/tab takes {"category_id","offset","region","count"} and answers that slice of the category;
 * GET home/music-new-week answers the music list newest first; GET home/top20 ranks every feed item by views.
 * Media links point at this server's media route.
 */
final class HomeFeedRoute extends Route {
    @Override
    void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String base = baseUrl(exchange);
        if (path.endsWith("/tab") && "POST".equals(exchange.getRequestMethod())) {
            String request = new String(body(exchange), StandardCharsets.UTF_8);
            int category = intField(request, "category_id", -1);
            int offset = Math.max(0, intField(request, "offset", 0));
            int count = Math.max(0, intField(request, "count", 10));
            List<String> items = new ArrayList<>();
            for (String[] row : rows("home_feed.tsv")) {
                if (Integer.parseInt(row[0]) == category) items.add(feedItem(row, base));
            }
            List<String> page = items.subList(Math.min(offset, items.size()), Math.min(offset + count, items.size()));
            replyJson(exchange, envelope(page, 1, "category " + category + ", " + page.size() + " of " + items.size()));
        } else if (path.endsWith("/music-new-week")) {
            List<String[]> rows = rows("music_new_week.tsv");
            rows.sort(Comparator.comparingLong((String[] r) -> Long.parseLong(r[8])).reversed());
            List<String> items = new ArrayList<>();
            for (String[] r : rows) {
                items.add("{\"video_id\":" + json(base + "media/" + r[0]) + ",\"title\":" + json(r[1])
                        + ",\"author\":" + json(r[2]) + ",\"published_at\":" + json(r[3])
                        + ",\"thumbnails\":" + json(thumbnail(base, r[0])) + ",\"duration\":" + json(r[4])
                        + ",\"view_count\":" + json(r[5]) + ",\"like_count\":" + json(r[6])
                        + ",\"comment_count\":" + json(r[7]) + ",\"create_time\":" + r[8] + "}");
            }
            replyJson(exchange, envelope(items, 1, "music new week"));
        } else if (path.endsWith("/top20")) {
            String country = query(exchange).getOrDefault("country", "");
            List<String[]> rows = rows("home_feed.tsv");
            rows.sort(Comparator.comparingLong((String[] r) -> Long.parseLong(r[4])).reversed());
            List<String> items = new ArrayList<>();
            for (String[] r : rows.subList(0, Math.min(20, rows.size()))) {
                items.add("{\"title\":" + json(r[1]) + ",\"source\":" + json(base + "media/" + r[2])
                        + ",\"score\":" + Long.parseLong(r[4]) / 1000 + ",\"duration\":" + json(r[3])
                        + ",\"thumbnail\":" + json(thumbnail(base, r[2])) + "}");
            }
            replyJson(exchange, envelope(items, 1, "top chart " + country));
        } else {
            replyText(exchange, 404, "text/plain", "no such feed: " + path);
        }
    }

    private static String feedItem(String[] r, String base) {
        return "{\"title\":" + json(r[1]) + ",\"source\":" + json(base + "media/" + r[2])
                + ",\"duration\":" + json(r[3]) + ",\"thumbnail\":" + json(thumbnail(base, r[2]))
                + ",\"viewCount\":" + json(r[4]) + ",\"publishedAt\":" + json(r[5])
                + ",\"channelTitle\":" + json(r[6]) + ",\"channelId\":" + json(r[7])
                + ",\"avatar\":" + json(base + "media/" + r[7] + ".png") + "}";
    }

    private static String thumbnail(String base, String file) {
        return base + "media/" + file.substring(0, file.lastIndexOf('.')) + ".jpg";
    }

    private static String envelope(List<String> items, int status, String message) {
        return "{\"data\":{\"result\":[" + String.join(",", items) + "]},\"err_code\":0,\"message\":"
                + json(message) + ",\"status\":" + status + "}";
    }

    private static void replyJson(HttpExchange exchange, String body) throws IOException {
        replyText(exchange, 200, "application/json; charset=utf-8", body);
    }

    /** An integer field of a flat JSON object, or the fallback. */
    static int intField(String json, String name, int fallback) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(name) + "\"\\s*:\\s*\"?(-?\\d+)").matcher(json);
        return m.find() ? Integer.parseInt(m.group(1)) : fallback;
    }

    /** The rows of a tab-separated data file, comment lines skipped. */
    static List<String[]> rows(String name) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : new String(data(name), StandardCharsets.UTF_8).split("\n")) {
            if (!line.isBlank() && !line.startsWith("#")) rows.add(line.split("\t"));
        }
        return rows;
    }

    /** The scheme and host the client reached this server under, ending with a slash. */
    static String baseUrl(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
        return "http://" + host + "/";
    }

    /** A JSON string literal. */
    static String json(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }
}
