/*
 * Wraps a Mintegral new-interstitial handler behind the BaseInterstitialAd contract and forwards
 * its SDK callbacks to the inherited adLoadListener. The first load captures the context,
 * registers a connectivity receiver once, and builds the handler with a listener. Later loads
 * reuse the existing handler, or build a new one after show() has cleared it. isAdValid reads the
 * handler's isReady flag. destroy unregisters the receiver through the captured context and
 * detaches the listener.
 */
package com.tech.downloader.advertisement.loader

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager

import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo
import com.mbridge.msdk.videocommon.download.NetStateOnReceive

import logging.AppLogger

/**
 * @description: Mintegral插屏广告
 */
class MintegralInterstitialAd(private val placementId: String, private val unitId: String) :
    BaseInterstitialAd() {

    /**
     * Built lazily by initHandler; set back to null after a successful show(), so the next load()
     * builds a fresh one.
     */
    private var mMBInterstitalVideoHandler: MBNewInterstitialHandler? = null
    private var mNetStateOnReceive: NetStateOnReceive? = null
    /**
     * Holds the context the receiver was registered with, so destroy() can unregister it later.
     */
    private var mContext: Context? = null

    /**
     * Any exception is printed and swallowed, which leaves the handler null; load() then does
     * nothing and isAdValid() stays false.
     */
    private fun initHandler(context: Context) {
        try {
            // The receiver is registered only once per instance, even when the handler is rebuilt
            // after show().
            if (mNetStateOnReceive == null) {
                mNetStateOnReceive = NetStateOnReceive()
                val filter = IntentFilter()
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
                context.registerReceiver(mNetStateOnReceive, filter)
            }

            val adListener = object : NewInterstitialListener {
                override fun onLoadCampaignSuccess(ids: MBridgeIds) {
                    AppLogger.logger.d("onLoadCampaignSuccess: ${Thread.currentThread()} $ids")
                }

                // Only this resource-ready callback reports onAdLoaded; campaign success alone is
                // only logged, because isReady may not yet be true then.
                override fun onResourceLoadSuccess(ids: MBridgeIds) {
                    AppLogger.logger.d("onResourceLoadSuccess: ${Thread.currentThread()} $ids")
                    adLoadListener?.onAdLoaded()
                }

                // Clearing the listener after reporting the error means no further callbacks from
                // this load reach the caller.
                override fun onResourceLoadFail(ids: MBridgeIds, errorMsg: String) {
                    AppLogger.logger.d("onResourceLoadFail errorMsg: $errorMsg $ids")
                    adLoadListener?.onAdLoadError(errorMsg)
                    adLoadListener = null
                }

                override fun onAdShow(ids: MBridgeIds) {
                    AppLogger.logger.d("onAdShow: $ids")
                    adLoadListener?.onAdImpression()
                }

                // A show failure is reported as a load error and also drops the listener.
                override fun onShowFail(ids: MBridgeIds, errorMsg: String) {
                    AppLogger.logger.d("onShowFail: $errorMsg $ids")
                    adLoadListener?.onAdLoadError(errorMsg)
                    adLoadListener = null
                }

                override fun onAdClicked(ids: MBridgeIds) {
                    AppLogger.logger.d("onAdClicked: $ids")
                    adLoadListener?.onAdClicked()
                }

                override fun onVideoComplete(ids: MBridgeIds) {
                }

                override fun onEndcardShow(ids: MBridgeIds) {
                }

                override fun onAdClose(ids: MBridgeIds, rewardInfo: RewardInfo) {
                    AppLogger.logger.d("onAdClose, isCompleteView：${rewardInfo.isCompleteView} $ids")
                    adLoadListener?.onAdClosed()
                }

                override fun onAdCloseWithNIReward(ids: MBridgeIds, rewardInfo: RewardInfo) {
                }
            }
            mMBInterstitalVideoHandler =
                MBNewInterstitialHandler(context, placementId, unitId).apply {
                    setInterstitialVideoListener(adListener)
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The handler is not released here; only its listener is detached, so late SDK callbacks go
     * nowhere.
     */
    override fun destroy() {
        super.destroy()
        mNetStateOnReceive?.let { mContext?.unregisterReceiver(it) }
        mNetStateOnReceive = null
        mMBInterstitalVideoHandler?.setInterstitialVideoListener(null)
    }

    override fun isAdValid(): Boolean {
        return mMBInterstitalVideoHandler?.isReady ?: false
    }

    override fun load(context: Context) {
        // Example: load(ctx1) stores ctx1 and registers the receiver; a later load(ctx2) after
        // show() keeps ctx1, but builds the new handler with ctx2.
        if (mNetStateOnReceive == null) mContext = context
        if (mMBInterstitalVideoHandler == null) {
            initHandler(context)
        }
        mMBInterstitalVideoHandler?.load()
    }

    override fun show(): Boolean {
        if (isAdValid()) {
            mMBInterstitalVideoHandler?.show()
            // Dropping the handler makes isAdValid() false right away and forces a rebuild on the
            // next load().
            mMBInterstitalVideoHandler = null
            return true
        }
        return false
    }

    override fun getSourceAd(): Any? {
        return null
    }
}
