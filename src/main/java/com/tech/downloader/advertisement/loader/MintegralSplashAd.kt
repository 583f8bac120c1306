/*
 * Wraps a Mintegral splash handler that is built and preloaded in load(), with load and show
 * callbacks forwarded to adLoadListener. After load() the caller can either show the preloaded ad
 * in a container, or call loadAndShow to load and display in one step. The handler is lateinit, so
 * every other member depends on load() having first built it successfully.
 */
package com.tech.downloader.advertisement.loader

import android.content.Context
import android.view.ViewGroup

import com.mbridge.msdk.out.MBSplashHandler
import com.mbridge.msdk.out.MBSplashLoadListener
import com.mbridge.msdk.out.MBSplashShowListener
import com.mbridge.msdk.out.MBridgeIds

import logging.AppLogger

/**
 * @description: Mintegral开屏广告
 */
class MintegralSplashAd(private val placementId: String, private val unitId: String) :
    BaseAd() {
    /**
     * Touching this before load() has assigned it, or after the constructor threw inside load(),
     * raises UninitializedPropertyAccessException in isAdValid, getSourceAd, showAd and
     * loadAndShow.
     */
    private lateinit var mSplashHandler: MBSplashHandler
    /**
     * Passed unchanged to setLoadTimeOut; the unit is whatever the SDK expects.
     */
    private val loadTimeOut = 5L

    override fun getSourceAd(): Any? {
        return mSplashHandler
    }

    override fun isAdValid(): Boolean {
        return mSplashHandler.isReady()
    }

    /**
     * Each call replaces the handler with a newly configured one and starts a preload; exceptions
     * are printed and swallowed.
     */
    override fun load(context: Context) {
        try {
            mSplashHandler = MBSplashHandler(
                placementId, unitId
            ).apply {
                setLoadTimeOut(this@MintegralSplashAd.loadTimeOut)
                // Zoom-out is disabled, which is why the zoom-out callbacks below are left empty.
                setSupportZoomOut(false)
                setSplashLoadListener(object : MBSplashLoadListener {
                    override fun onLoadSuccessed(ids: MBridgeIds, errCode: Int) {
                        AppLogger.logger.d("onLoadSuccessed: $errCode $ids")
                        adLoadListener?.onAdLoaded()
                    }

                    // Unlike the interstitial wrappers, this keeps adLoadListener after a failure.
                    override fun onLoadFailed(ids: MBridgeIds, errMsg: String, errCode: Int) {
                        AppLogger.logger.d("onLoadFailed: $errMsg, $errCode, $ids")
                        adLoadListener?.onAdLoadError(errMsg)
                    }

                    override fun isSupportZoomOut(ids: MBridgeIds, supportZoomOut: Boolean) {
                    }
                })
                setSplashShowListener(object : MBSplashShowListener {
                    /***
                     *  开屏展示成功
                     */
                    override fun onShowSuccessed(ids: MBridgeIds) {
                        AppLogger.logger.d("onAdShow: $ids")
                        adLoadListener?.onAdImpression()
                    }

                    /***
                     *  开屏展示失败
                     */
                    override fun onShowFailed(ids: MBridgeIds, errorMsg: String) {
                        // A show failure is only logged; adLoadListener is not told.
                        AppLogger.logger.d("onShowFail: $errorMsg $ids")
                    }

                    /***
                     *  开屏倒计时
                     */
                    override fun onAdTick(ids: MBridgeIds, time: Long) {
                        AppLogger.logger.d("onAdTick: $time, $ids")
                    }

                    /***
                     *  开屏点击
                     */
                    override fun onAdClicked(ids: MBridgeIds) {
                        AppLogger.logger.d("onAdClicked: $ids")
                        adLoadListener?.onAdClicked()
                    }

                    /***
                     *  开屏退出
                     */
                    override fun onDismiss(ids: MBridgeIds, dissmissType: Int) {
                        AppLogger.logger.d("onDismiss: $ids")
                        adLoadListener?.onAdClosed()
                    }

                    /***
                     * 拉伸动画开始
                     */
                    override fun onZoomOutPlayStart(ids: MBridgeIds) {
                    }

                    /***
                     * 拉伸动画结束
                     */
                    override fun onZoomOutPlayFinish(ids: MBridgeIds) {
                    }
                })
            }
            // Starts fetching in the background; success or failure arrives through the load
            // listener set above.
            mSplashHandler.preLoad()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loads and displays in one call, without waiting for a prior preLoad to finish.
     */
    fun loadAndShow(container: ViewGroup) {
        mSplashHandler.loadAndShow(container)
    }

    /**
     * Shows the ad fetched by preLoad; callers can check isAdValid() first.
     */
    fun showAd(container: ViewGroup) {
        mSplashHandler.show(container)
    }
}
