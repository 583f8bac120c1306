/*
 * Shows a preloaded app open ad each time the whole process returns to the foreground, then loads
 * the next one. Building the manager registers it for activity callbacks and for process ON_START.
 * The activity callbacks track the activity the ad is shown over, and ON_START triggers
 * showAdIfAvailable. fetchAd fills appOpenAd and stamps loadTime, and isAdAvailable rejects an ad
 * loaded an hour or more ago. The ad's full-screen callbacks and the no-ad branch write to the
 * shared prefs whether the app open ad counts as closed. Dismissal clears the ad and starts the
 * next fetch.
 */
package com.tech.downloader.advertisement

import ads.AdLoadHelper
import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.tech.downloader.App
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import logging.AppLogger
import app.download2.AppPrefs
import java.util.Date

/**
 * Shows an app open ad when the app moves to the foreground.
 */
class AppOpenManager(private val myApplication: App) : Application.ActivityLifecycleCallbacks, LifecycleObserver {
    private var appOpenAd: AppOpenAd? = null
    private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
    private var currentActivity: Activity? = null
    /**
     * Blocks a second show while one is on screen; it is set only from the show callback, so it
     * stays false until the SDK reports the ad as visible.
     */
    private var isShowingAd = false

    /**
     * Epoch milliseconds of the last successful load, 0 before any load.
     */
    private var loadTime: Long = 0

    /**
     * The class has no injected constructor, so prefs are pulled from the singleton component
     * through the entry point on first use.
     */
    private val pref by lazy {
        EntryPointAccessors.fromApplication(
            myApplication.applicationContext, PrefEntryPoint::class.java
        ).getPref()
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface PrefEntryPoint {
        fun getPref(): AppPrefs
    }

    private val adRequest: AdRequest
        get() = AdRequest.Builder().build()

    private fun showAdIfAvailable() {


        // Shows only if nothing is on screen and the cached ad is under an hour old; otherwise it
        // marks the ad closed and starts a load so a later foreground can show one.
        if (!isShowingAd && isAdAvailable) {
            AppLogger.d("Will show ad.")

            val fullScreenContentCallback: FullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    pref.setAppOpenAdClosed(true)
                    // Set the reference to null so isAdAvailable() returns false.
                    appOpenAd = null
                    isShowingAd = false

                    // Loads the next ad right after dismissal so it is ready for the next
                    // foreground.
                    fetchAd()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    pref.setAppOpenAdClosed(true)
                }

                override fun onAdShowedFullScreenContent() {
                    isShowingAd = true
                    pref.setAppOpenAdClosed(false)
                }
            }
            appOpenAd?.fullScreenContentCallback = fullScreenContentCallback
            // With no tracked activity nothing is shown and no callback fires, so the prefs flag
            // keeps its previous value.
            currentActivity?.let { appOpenAd?.show(it) }

        } else {
            pref.setAppOpenAdClosed(true)
            AppLogger.e("Can not show ad.")
            fetchAd()
        }
    }

    /** Check if ad was loaded less than n hours ago.  */
    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        // Example: an ad loaded 30 minutes ago gives 1,800,000 ms, below 3,600,000 for numHours =
        // 1, so it still counts as fresh.
        val dateDifference: Long = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    /** Check if ad exists and can be shown.  */
    val isAdAvailable: Boolean
        get() {
            AppLogger.d("appOpenAd != null: %s", appOpenAd != null)
            return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(1)
        }

    fun fetchAd() {

        AppLogger.d("fetchAd")
        // A fresh cached ad stops the request; a missing or stale one falls through and triggers a
        // new load.
        if (isAdAvailable) {
            return
        }
        loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {

            override fun onAdLoaded(ad: AppOpenAd) {
                AppLogger.d("onAdLoaded: $ad")
                // The new ad replaces any stale one and restarts the one-hour freshness window.
                appOpenAd = ad
                loadTime = Date().time
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                AppLogger.e("AD Error: %s" , loadAdError.toString())
            }
        }

        AdLoadHelper.loadAppOpenAd(myApplication, loadCallback!!, 0)
    }

    /** LifecycleObserver method that shows the app open ad when the app moves to foreground.  */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Process ON_START fires when the first activity starts after the app was fully in the
        // background, not on each switch between activities.
        showAdIfAvailable()
        AppLogger.d("onStart")
    }

    /** ActivityLifecycleCallback methods */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        // Both started and resumed update the target, so the ad attaches to whichever activity is
        // in front.
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        // Any destroyed activity clears the target, so a show waits until a later start or resume
        // sets it again.
        currentActivity = null
    }

    init {
        // This init block comes after every property initializer, so all fields exist before the
        // first callback can arrive.
        myApplication.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }
}
