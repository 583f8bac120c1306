package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Serves search suggestions as XML in the toolbar form: GET suggest?client=toolbar&q=TEXT&hl=LANG answers
 * {@code <toplevel><CompleteSuggestion><suggestion data="..."/></CompleteSuggestion>...</toplevel>} with the
 * phrases of suggest_words.txt that start with the typed text, then those that contain it (ten at most).
 * An empty query has no suggestions.
 */
final class SuggestRoute extends Route {
    private static final int MAX = 10;

    @Override
    void serve(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        String q = query.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
        List<String> starts = new ArrayList<>();
        List<String> contains = new ArrayList<>();
        if (!q.isEmpty()) {
            for (String[] row : HomeFeedRoute.rows("suggest_words.txt")) {
                String phrase = row[0].trim();
                if (phrase.startsWith(q)) starts.add(phrase);
                else if (phrase.contains(q)) contains.add(phrase);
            }
        }
        starts.addAll(contains);
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?><toplevel>");
        for (String phrase : starts.subList(0, Math.min(MAX, starts.size()))) {
            xml.append("<CompleteSuggestion><suggestion data=\"").append(escape(phrase))
                    .append("\"/></CompleteSuggestion>");
        }
        replyText(exchange, 200, "text/xml; charset=utf-8", xml.append("</toplevel>").toString());
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
