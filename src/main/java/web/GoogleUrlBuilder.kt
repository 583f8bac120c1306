package web

import java.net.URLEncoder

/**
 * Turns typed text into a Google search URL for the browser.
 */
object GoogleUrlBuilder {
    fun build(keyword: String): String =
        "https://www.google.com/search?q=" + URLEncoder.encode(keyword.trim(), "UTF-8")

    fun buildUrl(keyword: String): String = build(keyword)
}
