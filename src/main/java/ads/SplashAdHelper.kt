/*
 * Gates a splash ad on the remote switch and a per-day display count read from preferences.
 * isSplashAdReady requires allowAd to pass and an ad to be ready. The manager must be bound
 * through bindManager, since nothing here binds it.
 */
package ads

import app.download2.AdConfigRepository
import app.download2.AppPrefs
import analytics.flurry.DateUtils
import com.tech.downloader.advertisement.loader.AdDispatcher
import logging.AppLogger

class SplashAdHelper(
    val dispatcher: AdDispatcher,
    val remoteConfig: AdConfigRepository,
    val preferences: AppPrefs
) : AdHelperBase() {

    /**
     * Nothing here updates this limit, so it stays 5 unless set from outside.
     */
    var displayCountLimit: Int = 5

    fun allowAd(): Boolean {
        if (!remoteConfig.isAdEnabled()) {
            AppLogger.logger.debug("Cloud AD switch is disable.")
            return false
        }
        var currentDisplayCount = preferences.prefs.getInt("SPLASH_AD_DISPLAY_COUNT_TODAY", 0)
        val lastDisplayTime = preferences.prefs.getLong("SPLASH_AD_AD_DISPLAY_TIME", 0)
        // A display time on another day zeroes the stored count first. For example, with limit 5,
        // yesterday's count of 5 yields true.
        if (!DateUtils.isSameDay(System.currentTimeMillis(), lastDisplayTime)) {
            preferences.prefs.edit().putInt("SPLASH_AD_DISPLAY_COUNT_TODAY", 0).apply()
            currentDisplayCount = 0
        }
        val intervalTime = System.currentTimeMillis() - lastDisplayTime
        AppLogger.logger.debug("currentDisplayCount:$currentDisplayCount, intervalTime:$intervalTime")

        val belowDisplayLimit = currentDisplayCount < displayCountLimit
        AppLogger.logger.debug("belowDisplayLimit:$belowDisplayLimit")
        if (!belowDisplayLimit) {
            AppLogger.logger.debug("Over display count limit per day")
        }
        return belowDisplayLimit
    }

    fun isSplashAdReady(): Boolean {
        if (!allowAd()) {
            AppLogger.logger.debug("allowAd false, return.")
            return false
        }
        // Without a bound manager, this reports false.
        val isReady = adManager?.isAdReady() ?: false
        AppLogger.logger.debug("splash isReady:$isReady")
        return isReady
    }

}
