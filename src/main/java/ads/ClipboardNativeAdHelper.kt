/*
 * Gates and loads a native ad for the clipboard placement with a per-day display cap.
 * configureAndLoad pulls the placement config, takes its cap, binds the manager and loads only
 * when allowAd passes. showAd later renders the cached ad or asks for a fresh one.
 */
package ads

import android.app.Activity
import android.view.ViewGroup
import app.download2.AdConfigRepository
import app.download2.AppPrefs
import analytics.flurry.DateUtils
import com.tech.downloader.advertisement.loader.AdDispatcher
import com.tech.downloader.advertisement.loader.MintegralNativeAdvAd
import logging.AppLogger

class ClipboardNativeAdHelper(
    val dispatcher: AdDispatcher,
    val remoteConfig: AdConfigRepository,
    val preferences: AppPrefs
) : AdHelperBase() {

    var displayCountLimit: Int = 5

    fun allowAd(): Boolean {
        if (!remoteConfig.isAdEnabled()) {
            AppLogger.logger.debug("Cloud AD switch is disable.")
            return false
        }
        var currentDisplayCount = preferences.prefs.getInt("CLIPBOARD_AD_DISPLAY_COUNT_TODAY", 0)
        val lastDisplayTime = preferences.prefs.getLong("CLIPBOARD_AD_DISPLAY_TIME", 0)
        // When the stored display time falls on another day, the stored count is zeroed before the
        // comparison. For example, yesterday's count of 5 becomes 0 and the check passes.
        if (!DateUtils.isSameDay(System.currentTimeMillis(), lastDisplayTime)) {
            preferences.prefs.edit().putInt("CLIPBOARD_AD_DISPLAY_COUNT_TODAY", 0).apply()
            currentDisplayCount = 0
        }
        // The check is exclusive: with a limit of 5, a count of 5 returns false.
        return currentDisplayCount < displayCountLimit
    }

    fun configureAndLoad(activity: Activity, width: Int, height: Int) {
        val placementId = AdDispatcher.Placement.CLIPBOARD_NATIVE_ADV
        adConfig = remoteConfig.getAdConfig(placementId.value)
        AppLogger.logger.debug("adConfig placementId:${adConfig?.placementId}, displayCountLimit:${adConfig?.displayCountLimit}")
        adConfig?.run {
            this@ClipboardNativeAdHelper.displayCountLimit = displayCountLimit
        }
        // Without a config the method returns before binding, so this call binds no manager.
        if (adConfig == null) {
            AppLogger.logger.debug("RemoteConfig is empty, return")
            return
        }

        // Binding comes before the cap check, so a manager exists even when loading is refused.
        bindManager(dispatcher, placementId)
        if (!allowAd()) {
            return
        }
        adManager?.setActivity(activity)
        adManager?.setViewSize(width, height)
        adManager?.loadAds()
    }

    fun showAd(container: ViewGroup) {
        when (val cachedAd = adManager?.getCachedAd()) {
            null -> {
                // do nothing
            }

            else -> {
                // The placement's cached ad is expected to be a MintegralNativeAdvAd. An invalid
                // one triggers a new load instead of being shown, and a missing one does nothing.
                val nativeAd = cachedAd as MintegralNativeAdvAd
                if (nativeAd.isAdValid()) {
                    nativeAd.showAd(container)
                } else {
                    adManager?.loadAds()
                }
            }
        }
    }
}
