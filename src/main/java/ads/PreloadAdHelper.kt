/*
 * Loads an ad for a manager bound from outside through bindManager, skipping the load when one is
 * already ready. Until a manager is bound, preloadAd does nothing.
 */
package ads

import app.download2.AdConfigRepository
import app.download2.AppPrefs
import com.tech.downloader.advertisement.loader.AdDispatcher
import logging.AppLogger

class PreloadAdHelper(
    val dispatcher: AdDispatcher,
    val remoteConfig: AdConfigRepository,
    val preferences: AppPrefs
): AdHelperBase() {

    var maxDisplayCount: Int = 2
    var maxClickCount: Int = 2

    fun preloadAd() {
        val manager = adManager
        if (manager != null) {
            if (!manager.isAdReady()) {
                manager.loadAds()
            } else {
                AppLogger.logger.debug("Has ad ready.")
            }
        }
    }
}
