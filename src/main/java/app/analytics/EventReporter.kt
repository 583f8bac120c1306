/*
 * Sends named analytics events, each carrying a small map of string parameters, to several sinks
 * at once. Every report method builds its map with fixed keys and passes it to logEvent. logEvent
 * records the event with EventLogger. It then copies the same pairs into the Bundle returned by
 * AnalyticsHelper and into a JSONObject, and hands both to DualAnalytics with the configured
 * tracker. The shared context is read on every call.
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

object EventReporter {

    /**
     * Passed unchanged to AnalyticsHelper on each logEvent call; it stays null until a caller
     * assigns it.
     */
    var context: Context? = null

    fun logEvent(event: String, params: Map<String, String>) {
        EventLogger.logEvent(event, params)
        val bundle = AnalyticsHelper.logEvent(context, event, params)
        val tkAp = JSONObject()
        // Each pair goes into both the Bundle and the JSON object, so the two tracking paths
        // receive identical parameters.
        params.forEach { (k, v) ->
            bundle.putString(k, v)
            tkAp.put(k, v)
        }
        // The event name is given twice, once paired with the Bundle and once with the JSON
        // object.
        DualAnalytics.trackEvent(
            AnalyticsProvider.getAnalytics(AnalyticsConfig.instance).tracker,
            event, bundle, event, tkAp
        )

        // Written after tracking, so the debug line shows the map exactly as it was sent.
        AppLogger.instance.d(
            "[VDReportItem] [Event:$event], [Params: $params]"
        )
    }

    // splash
    fun reportSplashInterAd(action: String, errorMsg: String) {
        logEvent("splash_inter_ad", mapOf("action" to action, "error_msg" to errorMsg))
    }

    fun reportSplashInterAdShowRate(action: String, errorMsg: String) {
        logEvent("splash_inter_ad_show_rate", mapOf("action" to action, "error_msg" to errorMsg))
    }

    fun reportVideoClick(clickType: String) {
        logEvent("video_click", mapOf("video" to clickType))
    }

    fun reportMusicBackgroundClick(clickType: String) {
        logEvent("music_background_click", mapOf("music_background" to clickType))
    }

    fun reportMusicClick(clickType: String) {
        logEvent("music_click", mapOf("music" to clickType))
    }

    fun reportClick(clickType: String) {
        // Uses the event name "me", with the click type stored under the key "click".
        logEvent("me", mapOf("click" to clickType))
    }

    fun reportLead(clickType: String) {
        logEvent("lead", mapOf("lead" to clickType))
    }

    // ad
    fun reportHomeTabNativeAd(action: String, errorMsg: String) {
        // Ad reports share one shape: an action plus an error_msg, both sent as given.
        logEvent("hometab_native_ad", mapOf("action" to action, "error_msg" to errorMsg))
    }

    // ad
    fun reportExitInterAd(action: String, error_msg: String) {
        logEvent("exit_inter_ad", mapOf("action" to action, "error_msg" to error_msg))
    }

    // ad
    fun reportClipboardNativeAd(action: String, errorMsg: String) {
        logEvent("clipborad_native_ad", mapOf("action" to action, "error_msg" to errorMsg))
    }

    // ad
    fun reportClickFilesInterAd(action: String, error_msg: String) {
        logEvent("clickfiles_inter_ad", mapOf("action" to action, "error_msg" to error_msg))
    }

    // ad
    fun reportDownloadInterAd(action: String, errorMsg: String) {
        logEvent("download_inter_ad", mapOf("action" to action, "error_msg" to errorMsg))
    }
}
