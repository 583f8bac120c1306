/*
 * Builds the settings screen: it links the toolbar to navigation and binds the download-sound
 * switch to SettingsViewModel. It also shows the download folder from AppPrefs and opens a dialog
 * to change it. Dark mode is toggled only on Android 10 and above. Every change is written to
 * preferences as soon as the control changes, and the folder labels are refreshed after a path is
 * picked.
 */
package com.tech.downloader.ui.me

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import app.analytics.EventReporter
import app.download2.AdConfigRepository
import app.download2.AppPrefs
import app.downloader.setThrottledClickListener
import app.downloader.showDialog
import app.downloader.toggleDarkMode
import app.util.DownloadUtilsKt.getPublicDownloadFolder
import com.applovin.sdk.AppLovinSdk
import com.tech.downloader.databinding.FragmentSettingsBinding
import com.tech.downloader.ui.dialog.DownloadPathDialogFragment
import com.tech.downloader.ytmp3.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import logging.AppLogger
import notification.ScheduleNotificationRepository

@AndroidEntryPoint(Fragment::class)
class SettingsFragment : Hilt_SettingsFragment(R.layout.fragment_settings) {
    private var _binding: FragmentSettingsBinding? = null
    private val binding get() = _binding!!

    private val viewModel: SettingsViewModel by viewModels()

    @Inject
    lateinit var scheduleNotificationRepository: ScheduleNotificationRepository

    @Inject
    lateinit var remoteConfigRepository: AdConfigRepository

    @Inject
    lateinit var pref: AppPrefs

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no openable layout, the toolbar shows no drawer toggle. The fallback listener
        // returning false means navigate-up does nothing extra when the graph cannot go up.
        val navController = findNavController()
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
        val appBarConfig = appBarConfiguration.build()
        with(binding) {
            toolbar.setupWithNavController(navController, appBarConfig)
            // Tapping the whole row flips the switch, which fires the checked-change listener
            // below and saves the value.
            layoutSound.setOnClickListener {
                switchDownloadAlert.isChecked = !switchDownloadAlert.isChecked
            }
            // The stored value is set before the listener is attached, so restoring it does not
            // write the preference back.
            switchDownloadAlert.isChecked = viewModel.downloadCompleteSound
            switchDownloadAlert.setOnCheckedChangeListener { _, isChecked ->
                changeDownloadAlert(isChecked)
            }
            updateFolderPath()
            imagePathEdit.setOnClickListener {
                showDownloadPathDialog()
            }
            // Dark mode switching is offered only from API 29 (Q); on older versions its row is
            // hidden.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                switchDarkmode.isChecked = pref.isDarkMode
                switchDarkmode.setThrottledClickListener {
                    // The reported event name comes from the state before toggleDarkMode runs. If
                    // dark mode is currently on, "off" is reported.
                    if (pref.isDarkMode) {
                        EventReporter.reportClick("settings_darkmode_off")
                    } else {
                        EventReporter.reportClick("settings_darkmode_on")
                    }
                    toggleDarkMode(pref = pref)
                }
            } else {
                layoutDarkMode.visibility = View.GONE
            }
            // Always false in this build, so the AppLovin debugger entry stays hidden
            if ("ytmp3" == "none") {
                layoutApplovinDebug.visibility = View.VISIBLE
                layoutApplovinDebug.setThrottledClickListener {
                    AppLovinSdk.getInstance(this@SettingsFragment.requireContext())
                        .showMediationDebugger()
                }
            } else {
                layoutApplovinDebug.visibility = View.GONE
            }
        }
    }


    private fun updateFolderPath() = with(binding) {
        AppLogger.log("folderType:${pref.defaultDownloadFolderType}")
        // Only types 1 and 2 are handled; any other value leaves both labels as the layout set
        // them.
        when (pref.defaultDownloadFolderType) {
            1 -> {
                textFolderType.text = getString(R.string.public_folder)
                textFolderPath.text = getPublicDownloadFolder().absolutePath
            }

            2 -> {
                textFolderType.text = getString(R.string.private_folder)
                textFolderPath.text = getString(R.string.private_folder_description)
            }
        }
    }

    /**
     * The listener re-reads the folder type after a path is chosen, so the labels match the new
     * selection.
     */
    private fun showDownloadPathDialog() {
        val dialog = DownloadPathDialogFragment()
        dialog.listener = object : DownloadPathDialogFragment.PathSelectionListener {
            override fun onPathSelected() {
                updateFolderPath()
            }
        }
        // Shown through childFragmentManager, so the dialog is tied to this fragment's lifecycle.
        showDialog(childFragmentManager, dialog, "DownloadPathDialogFragment")
    }

    /**
     * Saved at once through the view model, with no confirm step.
     */
    private fun changeDownloadAlert(isChecked: Boolean) {
        viewModel.downloadCompleteSound = isChecked
    }


}
