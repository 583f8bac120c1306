/*
 * Builds an ad object by reflection from the first AdData entry and caches the loaded ad for
 * callers to fetch and show. loadAds is the entry point: it does nothing while a load is running,
 * when offline, when the list is empty, or while a cached ad is still valid; otherwise it calls
 * load and starts a 10-second timer on the main scope. The ad's callbacks update isLoading and the
 * cache, and they are forwarded to the single AdManagerListener. Call setActivity and setViewSize
 * before loadAds, because load reads both when it sets up the ad.
 */
package com.tech.downloader.advertisement.loader

import android.app.Activity
import android.content.Context
import logging.AppLogger
import app.downloader.isNetworkAvailable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class AdManager(
    val context: Context,
    val adDataList: ArrayList<AdData>
) : CoroutineScope by MainScope() {

    companion object {
        /**
         * Maps each AdType to the class name that getAdObject instantiates by reflection, so every
         * class listed here needs a public constructor taking two Strings.
         */
        val typeMapping = hashMapOf(
            Pair(AdType.MINTEGRAL_NATIVE, MintegralNativeAd::class.java.name),
            Pair(AdType.MINTEGRAL_NATIVE_ADV, MintegralNativeAdvAd::class.java.name),
            Pair(AdType.MINTEGRAL_INTERSTITIAL, MintegralInterstitialAd::class.java.name),
            Pair(AdType.MINTEGRAL_SPLASH, MintegralSplashAd::class.java.name),
            Pair(AdType.APPLOVIN_MAX_INTERSTITIAL, AppLovinMaxInterstitialAd::class.java.name),
        )
    }

    enum class AdType(val value: String) {
        MINTEGRAL_INTERSTITIAL("mintegral_interstitial"),
        MINTEGRAL_NATIVE("mintegral_native"),
        MINTEGRAL_NATIVE_ADV("mintegral_native_adv"),
        MINTEGRAL_SPLASH("mintegral_splash"),
        APPLOVIN_MAX_INTERSTITIAL("applovin_max_interstitial");
    }

    enum class Error(val value: String) {
        NO_FILL("ad_no_fill"),
        TIME_OUT("load_ad_timeout"),
        NO_NETWORK("no_network")
    }

    /**
     * Ad view size passed to each new ad object; zero means unset, and the size is forwarded only
     * when both sides are non-zero.
     */
    private var viewWidth = 0
    private var viewHeight = 0
    /**
     * Held weakly so the manager does not keep a finished Activity alive; load falls back to
     * context once the reference has been cleared.
     */
    private var weakActivity: WeakReference<Activity>? = null
    private var listener: AdManagerListener? = null
    /**
     * The ad that last reported onAdLoaded; it is replaced by the next loaded ad or dropped by
     * clearCacheAd.
     */
    private var cacheAd: BaseAd? = null
    /**
     * True from the start of a load until the ad loads, fails, runs past the list, times out or
     * the cache is cleared; loadAds returns early while it is set.
     */
    var isLoading = false
    private var timeoutJob: Job? = null

    // Instantiates the ad class registered for the type through its (placementId, unitId) constructor.
    private fun getAdObject(adData: AdData): BaseAd? {
        // A type missing from typeMapping gives null here, and the !! on the next line then throws
        // a NullPointerException; Class.forName throws if the class cannot be found.
        val className = typeMapping[adData.type]?.takeIf { it.isNotEmpty() }
        val adClazz = Class.forName(className!!)
        val constructor = adClazz.getConstructor(String::class.java, String::class.java)
        val obj = constructor.newInstance(adData.placementId, adData.unitId)
        // Returns null when the class is not a BaseAd, and load then stops without marking a load
        // in progress.
        return if (obj is BaseAd) obj else null
    }

    private fun load(index: Int) {
        // Past the end of the list there is nothing left to load, so the loading flag and the
        // timer are reset.
        if (index >= adDataList.size) {
            isLoading = false
            timeoutJob?.cancel()
            return
        }
        val adData = adDataList[index]
        val adObject = getAdObject(adData) ?: return
        adObject.adLoadListener = object : BaseAd.IBaseAdLoadListener {
            override fun onAdLoaded() {
                AppLogger.log("onAdLoaded, index: $index, ${adDataList[index]}")
                // Storing adObject here is what lets isAdReady and getCachedAd see the ad, and the
                // timer is cancelled because the load has finished.
                cacheAd = adObject
                isLoading = false
                listener?.onAdLoaded()
                timeoutJob?.cancel()
            }

            override fun onAdLoadError(message: String) {
                AppLogger.log("onError, index: $index, ${adDataList[index]}")
                // Clears the flag so a later loadAds can start again, and passes the network's
                // message through unchanged.
                isLoading = false
                listener?.onAdLoadFail(message)
            }

            override fun onAdShowError(message: String) {
                isLoading = false
                listener?.onAdShowFail(message)
            }

            override fun onAdClicked() {
                listener?.onAdClick()
            }

            override fun onAdClosed() {
                listener?.onAdClosed()
            }

            override fun onAdImpression() {
                listener?.onAdImpression()
            }
        }

        isLoading = true
        if (viewWidth != 0 && viewHeight != 0) {
            adObject.setViewSize(viewWidth, viewHeight)
        }

        // Uses the Activity if it is still alive and otherwise the constructor context;
        // AppLovinMaxInterstitialAd casts this to Activity.
        val loadAdContext = weakActivity?.get() ?: context
        adObject.load(loadAdContext)
    }

    fun loadAds() {
        AppLogger.log("load ads, adDataList size = ${adDataList.size}, isLoading = $isLoading")
        if (isLoading) {
            return
        }

        if (!context.isNetworkAvailable()) {
            return
        }

        if (adDataList.isEmpty()) return

        // An invalid cached ad does not block a new load, for example one already shown by
        // AppLovinMaxInterstitialAd, and cacheAd keeps it until a new ad replaces it.
        if (cacheAd?.isAdValid() == true) {
            AppLogger.log("Has ad in cache")
            return
        }

        load(0)
        // Any earlier timer is cancelled and replaced, so only one timer is live per manager.
        timeoutJob?.cancel()
        // Stops waiting for the load after 10 seconds.
        timeoutJob = launch {
            delay(10000)
            AppLogger.log("adManager load timeout.")
            // Only the flag is reset; the ad object keeps loading and can still fill cacheAd
            // later.
            isLoading = false
        }
    }

    fun getCachedAd(): BaseAd? {
        return cacheAd
    }

    fun isAdReady(): Boolean {
        // A missing cached ad counts as not ready.
        return cacheAd?.isAdValid() ?: false
    }

    fun clearCacheAd() {
        isLoading = false
        // destroy lets the ad free its resources; BaseAd's default does nothing.
        cacheAd?.destroy()
        cacheAd = null
    }

    fun setManagerListener(listener: AdManagerListener?) {
        this.listener = listener
    }

    fun setViewSize(width: Int, height: Int) {
        viewWidth = width
        viewHeight = height
    }

    fun setActivity(activity: Activity) {
        weakActivity = WeakReference(activity)
    }

    fun release() {
        // Drops the Activity and the timer but leaves cacheAd and the listener in place.
        weakActivity = null
        timeoutJob?.cancel()
    }

    interface AdManagerListener {
        fun onAdLoaded()
        fun onAdLoadFail(error: String)
        fun onAdShowFail(error: String)
        fun onAdClick()
        fun onAdClosed()
        fun onAdImpression()
    }
}
