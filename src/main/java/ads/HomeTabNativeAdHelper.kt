/*
 * Controls a native ad on the home tab with a daily display cap and a time window since the last
 * display, both read from AppPrefs. loadAdIfNeeded configures on first use and afterwards reloads
 * only when allowed and no ad is ready. isAdReady combines the cap, the window and the manager's
 * readiness.
 */
package ads

import app.download2.AdConfigRepository
import app.download2.AppPrefs
import analytics.flurry.DateUtils
import com.tech.downloader.advertisement.loader.AdDispatcher
import com.tech.downloader.advertisement.loader.BaseAd
import logging.AppLogger
import java.util.concurrent.TimeUnit

class HomeTabNativeAdHelper(
    val dispatcher: AdDispatcher,
    val remoteConfig: AdConfigRepository,
    val preferences: AppPrefs
) : AdHelperBase() {

    var displayCountLimit: Int = 10
    /**
     * configure does not change this value, so it keeps the 5-minute default unless set from
     * outside.
     */
    var intervalMillis: Long = TimeUnit.MINUTES.toMillis(5)

    fun allowAd(): Boolean {
        if (!remoteConfig.isAdEnabled()) {
            AppLogger.logger.debug("Cloud AD switch is disable.")
            return false
        }
        var currentDisplayCount = preferences.homeTabAdDisplayCountToday
        val lastDisplayTime = preferences.homeTabAdDisplayTime
        // A stored display time on another day zeroes the stored count before comparing. For
        // example, with limit 10, yesterday's count of 10 gives true.
        if (!DateUtils.isSameDay(System.currentTimeMillis(), lastDisplayTime)) {
            preferences.homeTabAdDisplayCountToday = 0
            currentDisplayCount = 0
        }
        return currentDisplayCount < displayCountLimit
    }

    fun getCachedAd(): BaseAd? {
        return adManager?.getCachedAd()
    }

    fun isAdReady(): Boolean {
        if (!allowAd()) {
            AppLogger.logger.debug("allowAd false, return.")
            return false
        }
        val currentTime = System.currentTimeMillis()
        val displayTime = preferences.homeTabAdDisplayTime
        val intervalTime = currentTime - displayTime
        // Returns false once more than intervalMillis has passed since the stored display time,
        // for example 6 minutes after it with the default.
        if (intervalTime > intervalMillis) {
            return false
        }
        val isReady = adManager?.isAdReady() ?: false
        AppLogger.logger.info("HomeTab Ad isReady: $isReady")
        return isReady
    }

    fun loadAdIfNeeded() {
        // While adConfig is null, each call retries configure, which itself loads when allowed.
        if (adConfig == null) {
            AppLogger.logger.debug("NativeAdHelper preloadAd")
            configure()
        } else {
            AppLogger.logger.debug("NativeAdHelper loadAd")
            if (!allowAd()) {
                return
            }
            val manager = adManager
            if (manager != null) {
                if (!manager.isAdReady()) {
                    manager.loadAds()
                } else {
                    AppLogger.logger.debug("NativeAdHelper loadAd, has cache ad.")
                }
            }
        }
    }

    fun configure() {
        val placementId = AdDispatcher.Placement.HOME_TAB_NATIVE
        adConfig = remoteConfig.getAdConfig(placementId.value)
        AppLogger.logger.debug("adConfig placementId:${adConfig?.placementId}, displayCountLimit:${adConfig?.displayCountLimit}")
        adConfig?.run {
            this@HomeTabNativeAdHelper.displayCountLimit = displayCountLimit
        }
        // Returning here leaves adConfig null, so the next loadAdIfNeeded calls configure again.
        if (adConfig == null) {
            AppLogger.logger.debug("RemoteConfig is empty, return")
            return
        }

        bindManager(dispatcher, placementId)
        if (!allowAd()) {
            return
        }
        adManager?.loadAds()
    }
}
