/*
 * Uses FilePlayAdHelper's counting and interstitial logic unchanged, overriding neither
 * shouldShowAd nor loadAd.
 */
package ads

import app.download2.AdConfigRepository
import app.download2.AppPrefs
import com.tech.downloader.advertisement.loader.AdDispatcher

class DefaultFilePlayAdHelper(
    dispatcher: AdDispatcher,
    remoteConfig: AdConfigRepository,
    preferences: AppPrefs
) : FilePlayAdHelper(dispatcher, remoteConfig, preferences) {
}
