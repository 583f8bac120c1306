/*
 * Loads a single Mintegral native campaign and exposes it as the source ad for the caller to
 * render. Each load() drops the previous handler and campaign, builds a new handler with its own
 * listener, and starts loading. isAdValid depends only on whether a campaign was stored. show()
 * always returns false, so displaying the campaign is left to whoever reads getSourceAd().
 */
package com.tech.downloader.advertisement.loader

import android.content.Context

import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.Frame
import com.mbridge.msdk.out.MBNativeHandler
import com.mbridge.msdk.out.NativeListener

import logging.AppLogger

/**
 * @description: Mintegral信息流广告
 */
class MintegralNativeAd(private val placementId: String, private val unitId: String) :
    BaseInterstitialAd() {
    var mNativeHandle: MBNativeHandler? = null
    private var sourceAd: Campaign? = null

    companion object {
        const val AD_NUM = 1
    }

    override fun destroy() {
        super.destroy()
        sourceAd = null
        mNativeHandle?.setAdListener(null)
        mNativeHandle = null
    }

    override fun getSourceAd(): Any? {
        return sourceAd
    }

    override fun isAdValid(): Boolean {
        return sourceAd != null
    }

    override fun load(context: Context) {
        // Requests exactly one campaign per load through the "ad_num" property.
        val cusMap = MBNativeHandler.getNativeProperties(placementId, unitId)
        cusMap["ad_num"] = 1
        // Clearing both first means that while the new request is in flight, isAdValid() reports
        // false.
        mNativeHandle = null
        sourceAd = null
        mNativeHandle = MBNativeHandler(cusMap, context).apply {
            setAdListener(object : NativeListener.NativeAdListener {
                override fun onAdLoaded(campaign: MutableList<Campaign>, template: Int) {
                    AppLogger.logger.d("Native ad, onAdLoaded template:$template")
                    // onAdLoaded is reported even when the list is empty; in that case sourceAd
                    // stays null and isAdValid() stays false.
                    if (campaign.isNotEmpty()) {
                        sourceAd = campaign[0]
                    }
                    adLoadListener?.onAdLoaded()
                }

                // After an error the listener is dropped, so later callbacks are not forwarded.
                override fun onAdLoadError(errorMsg: String) {
                    AppLogger.logger.d("Native ad, onAdLoadError msg:$errorMsg")
                    adLoadListener?.onAdLoadError(errorMsg)
                    adLoadListener = null
                }

                override fun onAdClick(campaign: Campaign) {
                    AppLogger.logger.d("Native ad, onAdClick")
                    adLoadListener?.onAdClicked()
                }

                override fun onLoggingImpression(adsourceType: Int) {
                    AppLogger.logger.d("Native ad, onLoggingImpression")
                    adLoadListener?.onAdImpression()
                }

                override fun onAdFramesLoaded(frames: List<Frame?>?) {
                }
            })
        }
        mNativeHandle?.load()
    }

    override fun show(): Boolean {
        return false
    }
}
