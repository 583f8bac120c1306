/*
 * Shared base for the ad helpers: it holds a placement's config, its manager and an outside
 * listener, and passes manager callbacks on to that listener. Subclasses set adConfig first and
 * then call bindManager, which asks the dispatcher for a manager using that config.
 */
package ads

import com.tech.downloader.advertisement.loader.AdDispatcher
import com.tech.downloader.advertisement.loader.AdManager

abstract class AdHelperBase {

    var adConfig: AdConfig? = null
    var adManager: AdManager? = null
    var listener: AdEventListener? = null

    fun bindManager(adDispatcher: AdDispatcher, placement: AdDispatcher.Placement) {
        adManager = adDispatcher.getAdManager(placement, adConfig)
        // The listener field is read only when each callback fires, so it can be assigned after
        // binding. With no listener, the events are dropped.
        adManager?.setManagerListener(object : AdManager.AdManagerListener {
            override fun onAdClick() {
                listener?.onAdClicked()
            }

            override fun onAdClosed() {
                listener?.onAdClosed()
            }

            override fun onAdImpression() {
                listener?.onAdImpression()
            }

            override fun onAdLoadFail(errorMsg: String) {
                listener?.onAdLoadFail(errorMsg)
            }

            override fun onAdLoaded() {
                listener?.onAdLoaded()
            }

            override fun onAdShowFail(errorMsg: String) {
                listener?.onAdShowFail(errorMsg)
            }
        })
    }
}
