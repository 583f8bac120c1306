/*
 * Runs the splash screen: it sets up a splash interstitial ad, then loads the downloader libraries
 * and regex entries in parallel on the IO dispatcher, waits, and either shows a cached ad or
 * closes itself. The ad callbacks write the isADLoaded and isADFailed flags, and the startup
 * coroutine reads them later to decide whether to delay and whether to show. Closing the ad
 * finishes the activity. A preference listener is registered in onCreate and removed in onDestroy;
 * it finishes the screen when IS_APP_OPEN_AD_CLOSED changes, but only once startup has set isInit.
 */
package com.tech.downloader.ui.splash

import androidx.appcompat.app.AppCompatActivity
import android.app.DownloadManager
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import ads.AdConfig
import ads.AdEventListener
import ads.SplashAdHelper
import app.analytics.EventReporter
import com.tech.downloader.ytmp3.BuildConfig
import com.tech.downloader.advertisement.loader.AdDispatcher
import com.tech.downloader.advertisement.loader.BaseInterstitialAd
import com.tech.downloader.databinding.ActivitySplashBinding
import com.yausername.ffmpeg.FFmpeg
import com.yausername.youtubedl_android.YoutubeDL
import app.download.StringRegistry
import dagger.hilt.android.AndroidEntryPoint
import app.download2.AdConfigRepository
import app.download2.AppPrefs
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import app.downloader.runIfInitialized
import app.downloader.safeLaunch
import java.io.BufferedReader
import java.io.InputStreamReader

@AndroidEntryPoint(AppCompatActivity::class)
class SplashActivity : Hilt_SplashActivity(), OnSharedPreferenceChangeListener {
    /**
     * Both flags are set only by ad callbacks. The startup coroutine reads isADFailed to skip the
     * remote delay and isADLoaded to decide whether to try showing.
     */
    var isADFailed = false
    var isADLoaded = false

    @Inject
    lateinit var dm: DownloadManager

    @Inject
    lateinit var splashAdHelper: SplashAdHelper

    @Inject
    lateinit var remoteConfigRepository: AdConfigRepository

    @Inject
    lateinit var pref: AppPrefs

    /**
     * loadNewAd is true only when initAD found no ready splash ad, meaning a fresh load started
     * here. While it is set, callbacks also report show-rate events. loadAdStartTime is the
     * millisecond timestamp used to time that load.
     */
    var loadNewAd = false
    var loadAdStartTime = 0L


    private fun initAD() {
        splashAdHelper.listener = object : AdEventListener {
            override fun onAdLoaded() {
                AppLogger.log("onAdLoaded")
                isADLoaded = true
                EventReporter.reportSplashInterAd("1", "")
                if (loadNewAd) {
                    // Integer division truncates, so a load started at 10000 ms that finishes at
                    // 13500 ms logs 3 seconds.
                    val intervalTime = (System.currentTimeMillis() - loadAdStartTime) / 1000
                    AppLogger.log("intervalTime:$intervalTime")
                    EventReporter.logEvent(
                        "splash_inter_ad",
                        mapOf("time" to intervalTime.toString())
                    )
                    EventReporter.reportSplashInterAdShowRate("1", "")
                }
            }

            override fun onAdShowFail(errorMsg: String) {
                AppLogger.log("onAdShowFail errorMsg:$errorMsg")
                isADFailed = true
                if (loadNewAd) {
                    EventReporter.reportSplashInterAdShowRate("6", errorMsg)
                }
                EventReporter.reportSplashInterAd("6", errorMsg)
            }

            override fun onAdLoadFail(errorMsg: String) {
                AppLogger.log("onAdLoadFail errorMsg:$errorMsg")
                isADFailed = true
                if (loadNewAd) {
                    EventReporter.reportSplashInterAdShowRate("2", errorMsg)
                }
                EventReporter.reportSplashInterAd("2", errorMsg)
            }

            override fun onAdImpression() {
                AppLogger.log("onAdImpression")
                if (loadNewAd) {
                    EventReporter.reportSplashInterAdShowRate("4", "")
                }
                EventReporter.reportSplashInterAd("4", "")
                // The read and the two writes are separate apply() edits, so the count and the
                // timestamp are updated by two independent commits per impression.
                val displayCount = pref.prefs.getInt("SPLASH_AD_DISPLAY_COUNT_TODAY", 0)
                pref.prefs.edit().putInt("SPLASH_AD_DISPLAY_COUNT_TODAY", displayCount + 1).apply()
                pref.prefs.edit().putLong("SPLASH_AD_AD_DISPLAY_TIME", System.currentTimeMillis()).apply()
            }

            override fun onAdClicked() {
                AppLogger.log("onAdClicked")
                if (loadNewAd) {
                    EventReporter.reportSplashInterAdShowRate("3", "")
                }
                EventReporter.reportSplashInterAd("3", "")
            }


            override fun onAdClosed() {
                AppLogger.log("onAdClosed")
                if (loadNewAd) {
                    EventReporter.reportSplashInterAdShowRate("5", "")
                }
                loadNewAd = false
                EventReporter.reportSplashInterAd("5", "")
                // A replacement ad is requested only if the manager has none ready, so later
                // placements can use it. finish() then leaves the splash screen.
                if (splashAdHelper.adManager?.isAdReady() != true) {
                    splashAdHelper.adManager?.loadAds()
                }
                finish()
            }
        }
        // Readiness is checked before this method triggers any load, so loadNewAd reflects only
        // whether an ad was already cached.
        if (!splashAdHelper.isSplashAdReady()) {
            AppLogger.log("Need to load new ad")
            loadAdStartTime = System.currentTimeMillis()
            loadNewAd = true
        }
        splashAdHelper.adConfig =
            splashAdHelper.remoteConfig.getAdConfig(AdDispatcher.Placement.MAX_SPLASH_INTERSTITIAL.value)
        AppLogger.log("adConfig placementId:${splashAdHelper.adConfig?.placementId}, " +
            "displayCountLimit:${splashAdHelper.adConfig?.displayCountLimit}")
        // When remote config has no entry for the splash placement, a local config with a display
        // limit of 5 is used instead.
        if (splashAdHelper.adConfig == null) {
            splashAdHelper.adConfig = AdConfig(
                AdDispatcher.Placement.MAX_SPLASH_INTERSTITIAL.value,
                "splash",
                "YOUR_AD_UNIT_ID",
                displayCountLimit = 5
            )
        }
        splashAdHelper.adConfig?.let {
            splashAdHelper.displayCountLimit = it.displayCountLimit
        }
        if (splashAdHelper.adConfig == null) {
            AppLogger.log( "RemoteConfig is empty, return")
            return
        }
        // The manager must be bound before setActivity and loadAds, because both go through
        // adManager and are skipped while it is null. Loading is further gated by allowAd().
        splashAdHelper.bindManager(splashAdHelper.dispatcher, AdDispatcher.Placement.MAX_SPLASH_INTERSTITIAL)
        splashAdHelper.adManager?.setActivity(this)
        if (splashAdHelper.allowAd()) {
            splashAdHelper.adManager?.loadAds()
        }
    }

    private lateinit var binding: ActivitySplashBinding
    private var isInit = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initAD()
        // 初始化依赖库
        lifecycleScope.launch(Dispatchers.IO) {
            // 异步执行多个耗时函数，等待所有完成
            listOf(
                async { YoutubeDL.getInstance().init(this@SplashActivity) },
                async { FFmpeg.getInstance().init(this@SplashActivity) },
                async {
                    // The registry is cleared first so that a recreated activity does not append
                    // duplicates. Each line of regex.txt becomes one entry.
                    StringRegistry.entries.clear()
                    val reader = BufferedReader(InputStreamReader(assets.open("regex.txt"), Charsets.UTF_8))
                    reader.forEachLine { StringRegistry.entries.add(it) }
                    reader.close()
                },
            ).awaitAll()

            // This fixed two-second wait starts only after all three init jobs have completed.
            delay(2000)
            // The second lambda launches SplashStartupContinuation on lifecycleScope via
            // safeLaunch.
            this@SplashActivity.runIfInitialized(
                {},
                {
                    lifecycleScope.safeLaunch(block = { SplashStartupContinuation(this@SplashActivity)() })
                }
            )
            // The remote value is in seconds, so 3 becomes a 3000 ms wait. The wait is skipped
            // when loading or showing has already failed.
            if (!isADFailed) {
                // Firebase Remote Configから値を取得して、Splash Ad表示の遅延時間を設定する
                val delayAdTime = remoteConfigRepository.remoteConfig
                    .getLong("ytmp3_splash_ad_delay_time") * 1000
                AppLogger.log( "cloud delayAdTime:${delayAdTime}")
                delay(delayAdTime)
            }
            // show() runs on the main thread. If the cached ad is not a valid interstitial, a load
            // is requested instead and the screen stays open.
            if (isADLoaded || splashAdHelper.isSplashAdReady()) {
                withContext(Dispatchers.Main) {
                    val ad = splashAdHelper.adManager?.getCachedAd()
                    if (ad is BaseInterstitialAd && ad.isAdValid()) {
                        ad.show()
                    } else {
                        splashAdHelper.adManager?.loadAds()
                    }
                }
            } else {
                // 彻底关闭广告的情况下,需要动态关闭当前启动的activity
                val isCloseAd = pref.prefs.getBoolean("IS_APP_OPEN_AD_CLOSED", true) || "offline" == BuildConfig.FLAVOR
                if (isCloseAd) {
                    // 离line状态下,直接关闭splash activity
                    finish()
                }
            }
            // Marks startup as complete, which lets onSharedPreferenceChanged finish the activity.
            isInit = true
        }
        // Registered after the coroutine has launched, and unregistered in onDestroy so the
        // activity is not called after destruction.
        pref.prefs.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the flag stops any callbacks that arrive after destruction from reporting
        // show-rate events.
        loadNewAd = false
        pref.prefs.unregisterOnSharedPreferenceChangeListener(this)
    }

    /**
     * Any change to IS_APP_OPEN_AD_CLOSED finishes the screen, whatever the new value is, but only
     * after isInit is true. Earlier changes are ignored.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key == "IS_APP_OPEN_AD_CLOSED") {
            // 只有在初始化完毕后，才能判断动态关闭
            if (isInit) {
                finish()
            }
        }
    }

}
