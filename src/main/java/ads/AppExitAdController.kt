/*
 * Decides whether an exit ad may show by checking a cloud switch and a per-day display count kept
 * in preferences. It preloads through the inherited adManager.
 */
package ads

import analytics.flurry.DateUtils
import app.download2.AdConfigRepository
import app.download2.AppPrefs
import com.tech.downloader.advertisement.loader.AdDispatcher
import logging.AppLogger

/**
 * 在用户退出应用时展示广告。
 * 支持对单天内广告展示次数限制。
 */
class AppExitAdController(
    val adDispatcher: AdDispatcher,
    val cloudSwitch: AdConfigRepository,
    private val preferences: AppPrefs
) : AdHelperBase() {
    // 每天展示最大次数
    var maxDisplaysPerDay = 10

    fun shouldShowAd(): Boolean {
        val adEnable = cloudSwitch.isAdEnabled()
        if (!adEnable) {
            AppLogger.log("Cloud AD switch is disable.")
            return false
        }
        var displaysCount = preferences.prefs.getInt("APP_EXIT_INTERSTITIAL_AD_DISPLAY_COUNT_TODAY", 0)
        val lastDisplayTime = preferences.prefs.getLong("APP_EXIT_INTERSTITIAL_AD_DISPLAY_TIME", 0L)
        // A count from an earlier day is stale. When the stored time is not today, including the
        // default 0 on first run, the count is reset to 0 both in prefs and locally.
        if(!DateUtils.isSameDay(System.currentTimeMillis(), lastDisplayTime)){
            preferences.prefs.edit().putInt("APP_EXIT_INTERSTITIAL_AD_DISPLAY_COUNT_TODAY", 0).apply()
            displaysCount = 0
        }
        // With the default limit of 10, a stored count of 9 allows the ad and a count of 10 blocks
        // it.
        val result = displaysCount < maxDisplaysPerDay
        AppLogger.log("belowDisplayLimit:$result")
        if (!result) AppLogger.log("Over display count limit per day")
        return result
    }

    fun preloadAd() {
        // Does nothing when adManager is null, and skips loading when an ad is already ready.
        adManager?.also { adManager ->
            if (!adManager.isAdReady()) {
                // 加载 广告
                adManager.loadAds()
            }
        }
    }
}
