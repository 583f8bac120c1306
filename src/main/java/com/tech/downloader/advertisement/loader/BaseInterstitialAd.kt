/*
 * Adds show, which returns true once display has started, for full-screen ads.
 */
package com.tech.downloader.advertisement.loader

abstract class BaseInterstitialAd : BaseAd() {

    abstract fun show(): Boolean
}
