/*
 * Wraps a MAX interstitial so AdManager can load and show it through BaseAd. load builds a new
 * MaxInterstitialAd for unitId and relays each SDK callback to adLoadListener. isAdValid follows
 * the SDK's isReady flag, and show passes placementId to the SDK as the placement name and then
 * drops the instance.
 */
package com.tech.downloader.advertisement.loader

import android.app.Activity
import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import logging.AppLogger

class AppLovinMaxInterstitialAd(
    private val placementId: String, private val unitId: String
) : BaseInterstitialAd() {

    private var interstitialAd: MaxInterstitialAd? = null

    override fun isAdValid(): Boolean {
        return interstitialAd?.isReady ?: false
    }

    override fun show(): Boolean {
        if (isAdValid()) {
            AppLogger.log("show placementId:$placementId")
            interstitialAd?.showAd(placementId)

            // Dropping the reference makes isAdValid false afterwards, so each loaded instance is
            // shown at most once and AdManager.loadAds will fetch a new one; display and close
            // events still arrive through the listener set in load.
            interstitialAd = null
            return true
        }
        return false
    }

    override fun load(context: Context) {
        try {
            // The cast throws a ClassCastException when AdManager passes a plain Context, and the
            // catch below only logs it, so no callback is sent and the manager stays loading until
            // its timer fires.
            interstitialAd = MaxInterstitialAd(unitId, context as Activity)
            interstitialAd?.setListener(object : MaxAdListener {
                override fun onAdLoaded(ad: MaxAd) {
                    AppLogger.log("onAdLoaded placementId:$placementId, ad:$ad")
                    adLoadListener?.onAdLoaded()
                }

                // Display maps to impression and hidden maps to closed in the BaseAd listener.
                override fun onAdDisplayed(ad: MaxAd) {
                    AppLogger.log("onAdDisplayed")
                    adLoadListener?.onAdImpression()
                }

                override fun onAdHidden(ad: MaxAd) {
                    AppLogger.log("onAdHidden")
                    adLoadListener?.onAdClosed()
                }

                override fun onAdClicked(ad: MaxAd) {
                    AppLogger.log("onAdClicked")
                    adLoadListener?.onAdClicked()
                }

                override fun onAdLoadFailed(adUnitId: String, e: MaxError) {
                    AppLogger.log("onAdLoadFailed error:$e")
                    adLoadListener?.onAdLoadError(e.toString())
                }

                override fun onAdDisplayFailed(ad: MaxAd, e: MaxError) {
                    AppLogger.log("onAdDisplayFailed error:$e")
                    adLoadListener?.onAdShowError(e.toString())
                }

            })
            interstitialAd?.loadAd()
        } catch (e: java.lang.Exception) {
            AppLogger.logError(e)
        }
    }

    /**
     * No SDK object is exposed, so callers always get null.
     */
    override fun getSourceAd(): Any? = null
}
