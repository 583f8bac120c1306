/*
 * Defines the contract each ad wrapper fulfils for AdManager: load with a Context, report results
 * through adLoadListener, answer isAdValid, and release resources in destroy, which does nothing
 * unless overridden. AdManager sets the listener and view size before calling load.
 */
package com.tech.downloader.advertisement.loader

import android.content.Context

abstract class BaseAd {
    var adLoadListener: IBaseAdLoadListener? = null
    var isLoading = false
    var viewWidth = 0
    var viewHeight = 0

    interface IBaseAdLoadListener {
        fun onAdLoaded()
        fun onAdLoadError(error: String)
        fun onAdShowError(error: String)
        fun onAdClicked()
        fun onAdClosed()
        fun onAdImpression()
    }

    abstract fun load(context: Context)
    abstract fun getSourceAd(): Any?
    open fun destroy() {}

    abstract fun isAdValid(): Boolean

    fun isAdLoading(): Boolean {
        return isLoading
    }

    fun setViewSize(width: Int, height: Int) {
        viewWidth = width
        viewHeight = height
    }
}
