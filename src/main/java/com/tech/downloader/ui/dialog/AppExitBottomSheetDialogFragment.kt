/*
 * Shows an exit-confirmation bottom sheet whose underlined cancel button forwards taps to an
 * ExitListener, and it may first show an exit interstitial ad. initAD installs a callback on the
 * injected AppExitAdController. That callback logs and reports ad events, re-enables the button
 * once the ad fails or is shown, records display time and daily count in AppPrefs, and preloads
 * the next ad on close. onDestroyView detaches that callback and drops the binding, so ad
 * callbacks reach the view only through the nullable _binding.
 */
package com.tech.downloader.ui.dialog

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ads.AdEventListener
import ads.AppExitAdController
import app.analytics.EventReporter
import app.analytics.ItemReporter
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tech.downloader.advertisement.loader.BaseInterstitialAd
import com.tech.downloader.databinding.DialogAppExitBinding
import com.tech.downloader.ytmp3.R
import dagger.hilt.android.AndroidEntryPoint
import app.download2.AppPrefs
import javax.inject.Inject
import logging.AppLogger

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class AppExitBottomSheetDialogFragment : Hilt_AppExitBottomSheetDialogFragment() {

    @Inject
    @set:Inject
    lateinit var appExitAdHelper: AppExitAdController

    @Inject
    @set:Inject
    lateinit var pref: AppPrefs

    private var mHasClickAd = false

    override fun onDestroyView() {
        super.onDestroyView()

        // Clears the callback so ad events arriving after the view is destroyed no longer run this
        // fragment's code.
        appExitAdHelper.listener = null
        _binding = null
    }

    companion object

    private var _binding: DialogAppExitBinding? = null

    //This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    private fun initAD() {
        appExitAdHelper.listener = object : AdEventListener {
            override fun onAdLoaded() {
                AppLogger.log("[AppExit] onAdLoaded")
                EventReporter.reportExitInterAd("1", "")
            }

            override fun onAdLoadFail(reason: String) {
                AppLogger.log("[AppExit] onAdNoFill")
                // Uses _binding because this can fire after onDestroyView; enabling the button
                // lets the user exit without an ad.
                _binding?.btnCancel?.isEnabled = true
                // An empty reason is logged but not reported.
                if (reason.isNotEmpty()) {
                    EventReporter.reportExitInterAd("2", reason)
                }
            }

            override fun onAdShowFail(error: String) {
                _binding?.btnCancel?.isEnabled = true
                EventReporter.reportExitInterAd("6", error)
            }

            override fun onAdImpression() {
                AppLogger.log("[AppExit] onAdImpression")
                _binding?.btnCancel?.isEnabled = true
                EventReporter.reportExitInterAd("4", "")
                // Read-then-increment: a stored count of 2 becomes 3; the key defaults to 0 when
                // absent.
                val displayCount =
                    pref.prefs.getInt("APP_EXIT_INTERSTITIAL_AD_DISPLAY_COUNT_TODAY", 0)
                // store the display time and today's display count
                pref.prefs.edit().putLong("APP_EXIT_INTERSTITIAL_AD_DISPLAY_TIME", System.currentTimeMillis()).apply()
                pref.prefs.edit().putInt("APP_EXIT_INTERSTITIAL_AD_DISPLAY_COUNT_TODAY", displayCount + 1).apply()
            }

            override fun onAdClicked() {
                AppLogger.log("[AppExit] onAdClicked")
                EventReporter.reportExitInterAd("3", "")
                mHasClickAd = true
            }

            override fun onAdClosed() {
                AppLogger.log("[AppExit] onAdClosed")
                appExitAdHelper.preloadAd()
            }
        }
        // False when the controller disallows ads or has no adManager; otherwise it is whatever
        // the manager reports.
        val isAdReady: Boolean
        if (!appExitAdHelper.shouldShowAd()) {
            AppLogger.log("allowAd false, return.")
            isAdReady = false
        } else {
            isAdReady = appExitAdHelper.adManager?.isAdReady() ?: false
            AppLogger.log("splash isReady:$isAdReady")
        }

        // The exit button stays disabled until onAdLoadFail, onAdShowFail or onAdImpression
        // re-enables it. A valid cached interstitial is shown immediately; otherwise a load is
        // started instead.
        if (isAdReady) {
            binding.btnCancel.isEnabled = false
            val preloadAd = appExitAdHelper.adManager?.getCachedAd()
            if (preloadAd is BaseInterstitialAd && preloadAd.isAdValid()) {
                preloadAd.show()
            } else {
                appExitAdHelper.adManager?.loadAds()
            }
        } else {
            // With no ad to show, exit is allowed at once and an ad is preloaded for a later
            // visit.
            binding.btnCancel.isEnabled = true
            appExitAdHelper.preloadAd()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.DownloadViaDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogAppExitBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ItemReporter.reportPageShow("exit_actionbar")

        // Must run after onCreateView because it writes to binding.
        initAD()
        val cancelText = binding.btnCancel
        cancelText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG)
        cancelText.getPaint().setAntiAlias(true)
        cancelText.setOnClickListener { view ->
            ItemReporter.reportItemClick("exit_button")
            // With no listener set, a tap is only reported.
            listener?.onExitClicked()
        }
    }

    var listener: ExitListener? = null

    interface ExitListener {
        fun onExitClicked()
    }
}
