/*
 * Drives a Mintegral native advanced (template) ad that renders its own view, which showAd places
 * into a caller's container. Each load() releases any earlier handler and resets the loaded flag.
 * It then builds a handler bound to an Activity, configures its size, close button, mute and loop
 * play, attaches a listener, and starts loading. mAdLoaded is set only by the success callback,
 * and isAdValid reads it together with the handler.
 */
package com.tech.downloader.advertisement.loader

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

import com.mbridge.msdk.out.MBMultiStateEnum
import com.mbridge.msdk.out.MBNativeAdvancedHandler
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.NativeAdvancedAdListener

import logging.AppLogger

/**
 * @description: Mintegral模板信息流广告
 */
class MintegralNativeAdvAd(private val placementId: String, private val unitId: String) :
    BaseAd() {
    /**
     * Exposed through getSourceAd(); replaced on every load() and released by destroy().
     */
    var mNativeAdvHandle: MBNativeAdvancedHandler? = null
    /**
     * Reset at the start of each load(), so a success from an earlier request cannot mark the new
     * handler valid.
     */
    private var mAdLoaded = false

    override fun destroy() {
        super.destroy()
        AppLogger.logger.d("MintegralNativeAdvAd destroy")
        mNativeAdvHandle?.release()
        mNativeAdvHandle?.setAdListener(null)
        mNativeAdvHandle = null
    }

    override fun getSourceAd(): Any? {
        return mNativeAdvHandle
    }

    override fun isAdValid(): Boolean {
        // True only once the current handler has finished loading successfully.
        return mNativeAdvHandle != null && mAdLoaded
    }

    override fun load(context: Context) {
        try {
            mAdLoaded = false
            // The old handler is released and detached before being replaced, so its callbacks
            // cannot reach the listener.
            mNativeAdvHandle?.release()
            mNativeAdvHandle?.setAdListener(null)
            mNativeAdvHandle = null
            // The context must be an Activity; otherwise the cast throws, the catch logs it, and
            // the handle stays null.
            mNativeAdvHandle = MBNativeAdvancedHandler(context as Activity, placementId, unitId)
            mNativeAdvHandle?.run {
                setNativeViewSize(viewWidth, viewHeight)
                setCloseButtonState(MBMultiStateEnum.negative)
                setPlayMuteState(1)
                autoLoopPlay(3)
            }
            mNativeAdvHandle?.setAdListener(object : NativeAdvancedAdListener {
                override fun showFullScreen(ids: MBridgeIds?) {
                    AppLogger.logger.d("NativeAdvAd, showFullScreen: ids:$ids")
                }

                override fun closeFullScreen(ids: MBridgeIds?) {
                    AppLogger.logger.d("NativeAdvAd, closeFullScreen: ids:$ids")
                }

                override fun onClose(ids: MBridgeIds?) {
                    AppLogger.logger.d("NativeAdvAd, onClose: ids:$ids")
                    adLoadListener?.onAdClosed()
                }

                // This is the only place mAdLoaded becomes true.
                override fun onLoadSuccessed(ids: MBridgeIds?) {
                    AppLogger.logger.d("NativeAdvAd, onLoadSuccessed: ids:$ids")
                    mAdLoaded = true
                    adLoadListener?.onAdLoaded()
                }

                // Unlike the other ad types, the listener is kept after a failure, so a later
                // load() can still report to it.
                override fun onLoadFailed(ids: MBridgeIds, msg: String) {
                    AppLogger.logger.d("NativeAdvAd, onLoadFailed: ids:$ids, msg: $msg")
                    adLoadListener?.onAdLoadError(msg)
                }

                override fun onLogImpression(ids: MBridgeIds?) {
                    AppLogger.logger.d("NativeAdvAd, onLogImpression: ids:$ids")
                    adLoadListener?.onAdImpression()
                }

                override fun onClick(ids: MBridgeIds?) {
                    AppLogger.logger.d("NativeAdvAd, onClick: ids:$ids")
                    adLoadListener?.onAdClicked()
                }

                override fun onLeaveApp(ids: MBridgeIds?) {
                    AppLogger.logger.d("NativeAdvAd, onLeaveApp: ids:$ids")
                }
            })
            mNativeAdvHandle?.load()
        } catch (e: Exception) {
            AppLogger.logger.e("$e")
            e.printStackTrace()
        }
    }

    /**
     * Does nothing if no handler exists or the SDK has no view yet; nothing here checks mAdLoaded.
     */
    fun showAd(container: ViewGroup) {
        val adView = mNativeAdvHandle?.adViewGroup
        if (adView != null) {
            // A view can have only one parent, so the old one is cleared first. removeAllViews
            // removes every child of that parent, not just the ad view.
            val parent = adView.parent
            (parent as? ViewGroup)?.removeAllViews()
            container.addView(adView)
        }
    }
}
