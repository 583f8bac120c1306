/*
 * Reports screen views, parsing, recommendations, item clicks, searches, pushes and library
 * loading as analytics events. It uses the same fan-out as EventReporter: EventLogger first, then
 * a Bundle and a JSONObject filled with identical pairs for DualAnalytics. Here logEvent is
 * private, so only these report methods can emit events. Most of them write their own debug line
 * before calling logEvent, which writes a second one.
 */
package app.analytics

import android.content.Context
import analytics.AnalyticsProvider
import app.download.AnalyticsHelper
import app.download.DualAnalytics
import config.AnalyticsConfig
import tracking.EventLogger
import logging.AppLogger
import org.json.JSONObject

object ItemReporter {

    var context: Context? = null

    /**
     * Only this object's report methods can reach the sinks; context must be assigned separately
     * from EventReporter's.
     */
    private fun logEvent(event: String, params: Map<String, String>) {
        EventLogger.logEvent(event, params)

        val bundle = AnalyticsHelper.logEvent(context, event, params)
        val tkAp = JSONObject()
        params.forEach { (k, v) ->
            bundle.putString(k, v)
            tkAp.put(k, v)
        }
        DualAnalytics.trackEvent(
            AnalyticsProvider.getAnalytics(AnalyticsConfig.instance).tracker,
            event, bundle, event, tkAp
        )
        // Every event produces this summary line, in addition to any line the caller has already
        // logged.
        AppLogger.instance.d("[VDReportItem] [Event:$event], [Params: $params]")
    }

    fun reportPageShow(page: String) {
        AppLogger.instance.d("[VDReportItem] pageShow [Event:scene_view], [Key:scene], page: $page")
        logEvent("scene_view", mapOf("scene" to page))
    }


    fun reportParseEnd(time: Int, domain: String) {
        AppLogger.instance.d("[VDReportItem] reportParseEndEvent [Event:parse_end], time: $time, $domain")
        // Parameters are strings only, so the time is sent in decimal form, for example 1500
        // becomes "1500".
        logEvent("parse_end", mapOf("time" to "$time", "domain" to domain))
    }


    fun reportRecommendClick(from: String, url: String) {
        AppLogger.instance.d("[VDReportItem] reportRecommendClickEvent [Event:recommend], from: $from, url: $url")
        logEvent("recommend", mapOf("from" to from, "url" to url))
    }


    fun reportItemClick(clickType: String) {
        AppLogger.instance.d(
            "[VDReportItem] itemClick [Event:item_click], [Key:item], clickType: $clickType"
        )
        logEvent("item_click", mapOf("item" to clickType))
    }

    /**
     * Both url and keyword default to empty, so a call with only isValidLink still sends both keys
     * with empty values.
     */
    fun reportSearch(url: String = "", keyword: String = "", isValidLink: Boolean) {
        AppLogger.instance.d(
            "[VDReportItem] reportSearchEvent [Event:search], url: $url, keyword: $keyword, isValidLink: $isValidLink"
        )
        // The Boolean is sent as the text "true" or "false".
        logEvent(
            "search",
            mapOf("url" to url, "keyword" to keyword, "isValidLink" to isValidLink.toString())
        )
    }

    fun reportPush(push: String) {
        // The only report method here that writes no debug line of its own before logging.
        logEvent("push", mapOf("push" to push))
    }

    fun reportLoadLibrary(action: String, error_msg: String) {
        AppLogger.instance.d("[VDReportItem] reportLoadLibraryEvent [Event:load_library], item: $action, $error_msg")
        logEvent("load_library", mapOf("action" to action, "error_msg" to error_msg))
    }
}
