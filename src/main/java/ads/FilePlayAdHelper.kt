/*
 * Decides when to show an interstitial during file playback, using click counts and display times
 * kept in preferences. recordClick counts each play, first as a warm-up count up to
 * firstAdDisplayThreshold and then as a click count since the last display. recordDisplay stamps
 * the display time and sets that click count back to 1. configure must run first to copy limits
 * from the remote config and bind the manager used by loadAd, isAdReady and show.
 */
package ads

import android.app.Activity
import app.download2.AdConfigRepository
import app.download2.AppPrefs
import analytics.flurry.DateUtils
import com.tech.downloader.advertisement.loader.AdDispatcher
import com.tech.downloader.advertisement.loader.BaseInterstitialAd
import logging.AppLogger
import java.util.concurrent.TimeUnit

open class FilePlayAdHelper(
    val dispatcher: AdDispatcher,
    val remoteConfig: AdConfigRepository,
    val preferences: AppPrefs
) : AdHelperBase() {

    var firstAdDisplayThreshold: Int = 2
    var displayIntervalSongCount: Int = 1
    var displayIntervalMillis: Long = TimeUnit.MINUTES.toMillis(1)

    fun recordDisplay() {
        val currentTime = System.currentTimeMillis()
        preferences.prefs.edit().putLong("FILE_PLAY_AD_DISPLAY_TIME", currentTime).apply()
        preferences.setFilePlayAdClickCount(1)
    }

    fun recordClick() {
        val lastClickTime = preferences.prefs.getLong("LAST_TIME_CLICK_FILE_PLAY", 0)
        // A last-click time of 0 skips the reset, so the warm-up count is only zeroed when a
        // previous click fell on another day.
        if (lastClickTime != 0L) {
            if (!DateUtils.isSameDay(System.currentTimeMillis(), lastClickTime)) {
                AppLogger.logger.debug("reset file play first count")
                preferences.prefs.edit().putInt("FILE_PLAY_AD_FIRST_CLICK_COUNT", 0).apply()
            }
        }
        preferences.prefs.edit().putLong("LAST_TIME_CLICK_FILE_PLAY", System.currentTimeMillis()).apply()


        val firstClickCount = preferences.filePlayAdFirstClickCount
        AppLogger.logger.debug("firstClickCount: $firstClickCount, firstAdDisplayCount:$firstAdDisplayThreshold")
        // With a threshold of 2, a day's first two clicks raise the warm-up count from 0 to 1 to 2
        // while holding the click count at 1. The third click raises the click count to 2.
        if (firstClickCount < firstAdDisplayThreshold) {
            val downloadCount = preferences.filePlayAdFirstClickCount + 1
            preferences.prefs.edit().putInt("FILE_PLAY_AD_FIRST_CLICK_COUNT", downloadCount).apply()
            preferences.setFilePlayAdClickCount(1)
            AppLogger.logger.debug("Current first Ad downloadCount: ${preferences.filePlayAdFirstClickCount}")
        } else {
            val clickCount = preferences.prefs.getInt("FILE_PLAY_AD_CLICK_COUNT", 0) + 1
            preferences.setFilePlayAdClickCount(clickCount)
            AppLogger.logger.debug("Current file click Count: $clickCount")
        }
    }

    open fun shouldShowAd(): Boolean {
        if (!remoteConfig.isAdEnabled()) {
            AppLogger.logger.debug("Cloud AD switch is disable.")
            return false
        }
        val lastDisplayTime = preferences.prefs.getLong("FILE_PLAY_AD_DISPLAY_TIME", 0)
        // A stored time of 0 skips the daily reset, and the elapsed time below is then measured
        // from 0.
        if (lastDisplayTime == 0L) {
            // 未展示过广告，不进行判断
        } else if (!DateUtils.isSameDay(System.currentTimeMillis(), lastDisplayTime)) {
            // The click count is set back to 1 through setFilePlayAdClickCount before the counts
            // are read below.
            preferences.setFilePlayAdClickCount(1)
        }

        val firstFilePlayClickCount = preferences.filePlayAdFirstClickCount
        val fileClickCount = preferences.prefs.getInt("FILE_PLAY_AD_CLICK_COUNT", 0)
        var shouldShow = true
        // A click count of 1 takes the warm-up branch. For example, threshold 2 with warm-up count
        // 1 gives false.
        if (fileClickCount == 1) {
            AppLogger.logger.debug("firstFilePlayClickCount: $firstFilePlayClickCount, firstAdDisplayCount: $firstAdDisplayThreshold")
            if (firstFilePlayClickCount < firstAdDisplayThreshold) {
                shouldShow = false
            }
        } else {
            AppLogger.logger.debug("fileClickCount: $fileClickCount, displayIntervalSongCount: $displayIntervalSongCount")
            val intervalTime = System.currentTimeMillis() - lastDisplayTime
            AppLogger.logger.debug("current ad intervalTime:$intervalTime")
            // Both limits must pass. With intervalSongCount 1 and a 60000 ms interval, a click
            // count of 2 shows the ad after 90 s but not after 30 s.
            val passDisplayIntervalTime = intervalTime >= displayIntervalMillis
            val passDisplayIntervalCount = fileClickCount > displayIntervalSongCount
            AppLogger.logger.debug("passDisplayIntervalTime:$passDisplayIntervalTime, passInternalClick:$passDisplayIntervalCount")
            shouldShow = passDisplayIntervalTime && passDisplayIntervalCount
        }
        AppLogger.logger.debug("passDisplayIntervalCount: $shouldShow")
        return shouldShow
    }

    fun isAdReady(): Boolean {
        val isReady = adManager?.isAdReady() ?: false
        AppLogger.logger.debug("file Play isReady:$isReady")
        return isReady
    }

    open fun loadAd() {
        // Does nothing until configure has bound a manager, and never reloads over an ad that is
        // already ready.
        val manager = adManager
        if (manager != null) {
            if (!manager.isAdReady()) {
                manager.loadAds()
            } else {
                AppLogger.logger.debug("Has ad ready.")
            }
        }
    }

    fun configure(activity: Activity) {
        val placementId = AdDispatcher.Placement.MAX_PLAYING_INTERSTITIAL
        adConfig = remoteConfig.getAdConfig(placementId.value)
        AppLogger.logger.debug("adConfig placementId:${adConfig?.placementId}, intervalSongCount:${adConfig?.intervalSongCount}")

        adConfig?.run {
            firstAdDisplayThreshold = firstTimeCount
            displayIntervalSongCount = intervalSongCount
            // The config's interval is in minutes, so a value of 3 becomes 180000 ms.
            displayIntervalMillis = TimeUnit.MINUTES.toMillis(intervalTime.toLong())
        }

        // Without a config the defaults stay and no manager is bound, so isAdReady returns false
        // and loadAd and show do nothing.
        if (adConfig == null) {
            AppLogger.logger.debug("RemoteConfig is empty, return")
            return
        }

        bindManager(dispatcher, placementId)
        adManager?.setActivity(activity)
    }

    /**
     * show does not call recordDisplay. An invalid cached ad, a non-interstitial or no cached ad
     * each trigger a new load instead of a display.
     */
    fun show() {
        when (val cachedAd = adManager?.getCachedAd()) {
            is BaseInterstitialAd -> {
                if (cachedAd.isAdValid()) {
                    cachedAd.show()
                } else {
                    adManager?.loadAds()
                }
            }

            else -> adManager?.loadAds()
        }
    }
}
