package web

import app.downloader.isWebUrl
import java.net.URLEncoder

/**
 * Turns what the browser is given into the URL it loads: a web address as it is (https:// added when it has no
 * scheme), other typed text as a Google search URL.
 */
object GoogleUrlBuilder {
    fun build(keyword: String): String {
        val text = keyword.trim()
        if (text.isWebUrl()) return if (text.contains("://")) text else "https://$text"
        return "https://www.google.com/search?q=" + URLEncoder.encode(text, "UTF-8")
    }

    fun buildUrl(keyword: String): String = build(keyword)
}
