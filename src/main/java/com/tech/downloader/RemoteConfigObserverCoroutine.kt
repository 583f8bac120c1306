/*
 * Waits for the view model's remote-config-ready flag. Each time it becomes true, it parses the ad
 * icon config from remote config JSON and attaches a new event listener to the home tab native ad
 * helper before asking that helper to load. It then loads the gift ad and, five seconds later,
 * sets up the app exit interstitial. The listener writes to the activity's prefs: it increments
 * the impression count on each impression and stores the load time on each load. The exit ad setup
 * runs on the main dispatcher and stops early when no config exists for its placement.
 */
package com.tech.downloader

import ads.AdEventListener
import ads.AdIconConfig
import app.download2.RemoteConfigType
import com.google.gson.Gson
import com.tech.downloader.advertisement.loader.AdDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger

class RemoteConfigObserverCoroutine(
    private val activity: MainActivity
) {
    /**
     * Observes the initialization state of the remote configuration.
     *
     * Once the configuration is ready, this reads the ad icon config, sets up the listener of the
     * home tab native ad and loads it, loads the gift ad, and after five seconds sets up the app
     * exit interstitial ad.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // A false value does nothing. Every later true value runs the whole setup again, which
        // includes starting another delayed exit ad job.
        activity.viewModel.remoteConfigInited.collectLatest {
            if (it) {
                val json =
                    activity.remoteConfigRepository.remoteConfig.getString("ytmp3_my_file_ad")
                val adIconConfigType =
                    RemoteConfigType().type
                // Any exception thrown while parsing the JSON is caught, and a default
                // AdIconConfig is used instead of the parsed one.
                activity.adIconConfig = try {
                    val config: AdIconConfig = Gson().fromJson(json, adIconConfigType)
                    config.also {
                        AppLogger.logDebug("adIconConfig:$it")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    AdIconConfig()
                }

                activity.homeTabNativeAdHelper.listener = null
                activity.homeTabNativeAdHelper.listener = object : AdEventListener {
                    override fun onAdImpression() {
                        AppLogger.logInfo("onAdImpression")
                        // Reads the stored count and writes it back plus one, so a stored 4
                        // becomes 5.
                        activity.pref.setImpressionCount(activity.pref.getImpressionCount() + 1)
                    }

                    override fun onAdShowFail(error: String) {
                        AppLogger.logInfo("onAdShowFail")
                    }

                    override fun onAdClicked() {
                        AppLogger.logInfo("onAdClicked")
                    }

                    override fun onAdLoaded() {
                        activity.pref.setLastAdLoadTime(System.currentTimeMillis())
                        AppLogger.logInfo("onAdLoaded")
                    }

                    override fun onAdLoadFail(error: String) {
                        AppLogger.logInfo("onAdLoadFail")
                    }

                    override fun onAdClosed() {
                        AppLogger.logInfo("onAdClosed")
                    }
                }

                activity.homeTabNativeAdHelper.loadAdIfNeeded()

                activity.loadGiftAd()

                // The five-second wait runs on IO; the ad helper is then used only on Main.
                coroutineScope.launch(Dispatchers.IO) {
                    delay(5000)
                    withContext(Dispatchers.Main) {
                        activity.appExitAdHelper.apply {
                            adConfig =
                                cloudSwitch.getAdConfig(AdDispatcher.Placement.MAX_APP_EXIT_INTERSTITIAL.value)
                            AppLogger.logDebug("adConfig placementId:${adConfig?.placementId}, displayCountLimit:${adConfig?.displayCountLimit}")
                            // maxDisplaysPerDay changes only when a config exists; otherwise it
                            // keeps its earlier value.
                            adConfig?.let {
                                maxDisplaysPerDay = it.displayCountLimit
                            }
                            if (adConfig == null) {
                                AppLogger.logDebug("RemoteConfig is empty, return")
                                return@apply
                            }
                            // Manager instance
                            bindManager(
                                adDispatcher = adDispatcher,
                                placement = AdDispatcher.Placement.MAX_APP_EXIT_INTERSTITIAL
                            )
                            // Skipped when adManager is null after binding.
                            adManager?.setActivity(activity)

                            // Preloading happens only when shouldShowAd returns true; otherwise
                            // nothing more is done.
                            if (shouldShowAd()) {
                                preloadAd()
                            }
                        }
                    }
                }
            }
        }
    }
}
