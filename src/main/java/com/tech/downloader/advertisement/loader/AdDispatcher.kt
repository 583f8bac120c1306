/*
 * Maps each placement to a cached AdManager and builds it on first request from a single AdData
 * whose ad type depends on the placement. Ids come from the given AdConfig, with a fallback for
 * each placement when the config or one of its fields is null. Because of the cache, the config
 * passed on the first call for a placement is the one kept, and configs passed later for that
 * placement are ignored.
 */
package com.tech.downloader.advertisement.loader

import android.content.Context
import ads.AdConfig
import com.tech.downloader.advertisement.loader.AdManager.AdType
import logging.AppLogger
import java.util.ArrayList
import java.util.EnumMap

class AdDispatcher(val appContext: Context) {
    /**
     * Filled lazily by getAdManager, which only adds entries and never removes them.
     */
    private val adManagerList = EnumMap<Placement, AdManager>(Placement::class.java)

    /**
     * value is the placement's string key; the cache is keyed on the enum constant itself, not on
     * value.
     */
    enum class Placement(val value: String) {
        MAX_SPLASH_INTERSTITIAL("max_splash_interstitial"), // MAX全屏广告
        MAX_DOWNLOAD_INTERSTITIAL("max_download_interstitial"), // MAX全屏广告
        HOME_TAB_NATIVE("home_tab"), // MGA原生广告
        CLIPBOARD_NATIVE_ADV("clipboard_native_adv"), // MGA原生广告
        APP_EXIT_NATIVE_ADVANCED("app_exit_native_advanced"), // MGA原生广告
        MAX_PLAYING_INTERSTITIAL("max_playing_interstitial"),
        MAX_APP_EXIT_INTERSTITIAL("max_app_exit_interstitial"),
    }

    fun getAdManager(placement: Placement, adConfig: AdConfig?): AdManager? {
        AppLogger.d("getAdManager placement: $placement")
        var adManager: AdManager?
        if (adManagerList[placement] != null) {
            adManager = adManagerList[placement]
        } else {
            val adList = ArrayList<AdData>()
            when (placement) {
                Placement.MAX_SPLASH_INTERSTITIAL,
                Placement.MAX_PLAYING_INTERSTITIAL,
                Placement.MAX_APP_EXIT_INTERSTITIAL,
                Placement.MAX_DOWNLOAD_INTERSTITIAL -> { // MAX插屏广告
                    adList.add(
                        AdData(AdType.APPLOVIN_MAX_INTERSTITIAL,
                               (adConfig?.placementId ?: ""),
                               (adConfig?.unitId ?: "<max-interstitial-unit-id>"))
                    )
                }

                Placement.HOME_TAB_NATIVE -> { // MGA简单风格原生广告
                    adList.add(AdData(AdType.MINTEGRAL_NATIVE, (adConfig?.placementId ?: "<home-tab-placement-id>"), (adConfig?.unitId ?: "<home-tab-unit-id>")))
                }

                Placement.CLIPBOARD_NATIVE_ADV -> {
                    adList.add(AdData(AdType.MINTEGRAL_NATIVE_ADV, adConfig?.placementId ?: "<clipboard-placement-id>", adConfig?.unitId ?: "<clipboard-unit-id>"))
                }

                Placement.APP_EXIT_NATIVE_ADVANCED -> { // MGA进阶风格原生广告
                    adList.add(AdData(AdType.MINTEGRAL_NATIVE_ADV, adConfig?.placementId ?: "<app-exit-placement-id>", adConfig?.unitId ?: "<app-exit-unit-id>"))
                }
            }

            // A manager is built and cached only when the list is non-empty; a null result is not
            // cached, so that placement would be tried again on the next call.
            adManager = if (adList.size > 0) {
                AdManager(appContext, adList).also { adManagerList[placement] = it }
            } else {
                null
            }
        }

        return adManager
    }

}
