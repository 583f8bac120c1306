/*
 * Shows the "me" screen. Each entry reports an analytics click, then opens an external link, a
 * share chooser or an in-app destination. The update entry compares two constant strings, so the
 * offline path always runs and the Play in-app update branches are never reached. That path asks
 * MeViewModel.checkOfflineUpdate on each resume and on each tap of update. The observed
 * offlineUpdateInfo is compared with a fixed version code, toggles the "new" badge, and can
 * replace the update tap with a confirmed DownloadManager download. DownloadProgressViewModel
 * status updates feed apkDownloading, and the saved download id lets a recreated view reopen the
 * progress dialog instead of enqueuing again.
 */
package com.tech.downloader.ui.me

import androidx.fragment.app.Fragment
import app.analytics.EventReporter
import app.analytics.ItemReporter
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.tech.downloader.databinding.FragmentMeBinding
import com.tech.downloader.dto.OfflineUpdateInfo
import com.tech.downloader.repository.DownloadProgressViewModel
import com.tech.downloader.ui.dialog.AppUpdatingDialogFragment
import com.tech.downloader.ui.dialog.DownloadUpdateDialogFragment
import com.tech.downloader.ytmp3.R
import dagger.hilt.android.AndroidEntryPoint
import directions.MeFragmentDirections
import app.downloader.isNetworkAvailable
import app.downloader.navigateSafely
import app.downloader.setThrottledClickListener
import app.downloader.showDialog
import app.downloader.showToast
import java.io.File
import logging.AppLogger

@AndroidEntryPoint(Fragment::class)
class MeFragment : Hilt_MeFragment(R.layout.fragment_me) {

    /**
     * Holds the binding only between onCreateView and onDestroyView, so the fragment does not keep
     * the view hierarchy after the view is gone.
     */
    private var _binding: FragmentMeBinding? = null
    /**
     * Throws if read outside the view's lifetime, for example from a callback that arrives after
     * onDestroyView.
     */
    private val binding: FragmentMeBinding get() = _binding!!

    /**
     * Set true only by a tap on update, so the "already latest" toast appears for that tap and not
     * for the automatic check in onResume, which resets it.
     */
    private var userClickUpdate = false
    private val viewModel: MeViewModel by viewModels()
    private val downloadProgressViewModel: DownloadProgressViewModel by viewModels()
    /**
     * -1 means nothing is enqueued. It is set from the id saved in MeViewModel when the view is
     * created, or from enqueue in downloadUpdate.
     */
    private var downloadId = -1L
    private lateinit var appUpdateManager: AppUpdateManager
    /**
     * True while the last reported status is STATUS_RUNNING. Together with a positive downloadId,
     * it makes a tap reopen the progress dialog rather than start a second download.
     */
    private var apkDownloading = false
    /**
     * Lazy, so the activity is first required only inside the confirmed download flow, while the
     * fragment is attached.
     */
    private val downloadManager by lazy {
        requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Created before onResume can use it, although only the unreachable online branches call
        // it.
        appUpdateManager = AppUpdateManagerFactory.create(requireActivity())
        _binding = FragmentMeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both flags are cleared with the view. The next onViewCreated rebuilds them from the
        // LiveData observers and the saved id.
        userClickUpdate = false
        apkDownloading = false
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // this build uses the "offline" update channel; "online" would use Play in-app updates
        if ("offline" == "online") {
            appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
                if (hasUpdatable(info.updateAvailability())) {
                    setUpdateUi(true)
                } else {
                    setUpdateUi(false)
                }
            }
        } else if ("offline" == "offline") {
            // Marks this check as automatic, so a "no update" result stays silent.
            userClickUpdate = false
            viewModel.checkOfflineUpdate()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ItemReporter.reportPageShow("about")
        val navController = findNavController()
        binding.toolbar.setTitle(R.string.title_me)
        binding.textFollowUs.setOnClickListener {
            EventReporter.reportClick("follow")
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://www.instagram.com/sampleaccount/")
            // Throws when the fragment has no activity instead of ignoring the tap.
            activity?.let { startActivity(intent) } ?: throw IllegalStateException("Activity cannot be null")
        }
        binding.textUserGroup.setOnClickListener {
            EventReporter.reportClick("usergroup")
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://t.me/joinchat/ExampleInvite")
            activity?.let { startActivity(intent) } ?: throw IllegalStateException("Activity cannot be null")
        }
        binding.textHowto.setOnClickListener {
            EventReporter.reportClick("how_to_use")
            navController.navigateSafely(MeFragmentDirections.actionMeToHowtouse())
        }
        binding.textAbout.setOnClickListener {
            navController.navigateSafely(MeFragmentDirections.actionMeToAbout())
        }
        binding.textSettings.setOnClickListener {
            EventReporter.reportClick("setting")
            navController.navigateSafely(MeFragmentDirections.actionMeToSettings())
        }
        // Unlike the other entries, this one uses setThrottledClickListener.
        binding.textShare.setThrottledClickListener {
            EventReporter.reportClick("share")
            val context = requireContext()
            val shareLink = "https://share.example/app"
            AppLogger.d("shortLink: $shareLink")
            // The message is the share_tips text, a space and the link. The same share_tips string
            // is also the chooser title.
            val shareText = context.resources.getString(R.string.share_tips) + " " + shareLink
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_TEXT, shareText)
            intent.type = "text/plain"
            context.startActivity(
                Intent.createChooser(intent, context.resources.getString(R.string.share_tips))
            )
        }
        binding.textFeedback.setOnClickListener {
            ItemReporter.reportItemClick("me_feedback")
            EventReporter.reportClick("feedback")
            navController.navigateSafely(MeFragmentDirections.actionMeToFeedback("2"))
        }
        binding.textUpdate.setOnClickListener {
            EventReporter.reportClick("update")
            if ("offline" == "online") {
                appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
                    if (hasUpdatable(info.updateAvailability())) {
                        setUpdateUi(true)
                        // Only UNKNOWN, DOWNLOADING and DOWNLOADED are handled. Any other install
                        // status does nothing.
                        when (info.installStatus()) {
                            InstallStatus.UNKNOWN -> {
                                showDialog {
                                    appUpdateManager.startUpdateFlowForResult(
                                        info,
                                        requireActivity(),
                                        AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build(),
                                        5566
                                    )
                                }
                            }
                            InstallStatus.DOWNLOADING -> {
                                Toast.makeText(requireActivity(), "is downloading", Toast.LENGTH_SHORT).show()
                            }
                            InstallStatus.DOWNLOADED -> {
                                showDialog {
                                    appUpdateManager.completeUpdate()
                                }
                            }
                        }
                    } else {
                        setUpdateUi(false)
                        Toast.makeText(requireActivity(), "No update available", Toast.LENGTH_SHORT).show()
                    }
                }
            } else if ("offline" == "offline") {
                // Marks the check as user-initiated. The result arrives later through the
                // offlineUpdateInfo observer, which then may show the "latest" toast.
                userClickUpdate = true
                viewModel.checkOfflineUpdate()
            }
        }
        if ("offline" == "offline") {
            // Bound to viewLifecycleOwner, so it stops with the view. Like any LiveData observer,
            // it receives the last stored value when registered again.
            viewModel.offlineUpdateInfo.observe(viewLifecycleOwner) { updateInfo ->
                val versionCode = 31311
                val serverVersionCode = updateInfo.versionCode
                // For example, a server versionCode of 31400 gives true, so the badge shows and
                // the tap handler is replaced. A value of 31311 or less gives false.
                val hasUpdate = serverVersionCode > versionCode
                setUpdateUi(hasUpdate)
                if (hasUpdate) {
                    // Replaces the listener set above, so once an update is known, taps no longer
                    // re-check. The new listener captures this particular updateInfo.
                    binding.textUpdate.setOnClickListener {
                        if (!requireActivity().isNetworkAvailable()) {
                            showToast(R.string.toast_alert_no_network)
                            return@setOnClickListener
                        }
                        ItemReporter.reportItemClick("update_item")
                        AppLogger.d("apkDownloading:$apkDownloading, downloadId:$downloadId")
                        // Both conditions are needed. A restored id alone, with no running status
                        // reported yet, falls through to a fresh download.
                        if (downloadId > 0L && apkDownloading) {
                            showDialog(childFragmentManager,
                                AppUpdatingDialogFragment.newInstance(downloadId, false),
                                "AppUpdatingDialogFragment"
                            )
                        } else {
                            // The name is the last path segment of the URL, trimmed;
                            // "…/files/app-2.apk" gives "app-2.apk". downloadUpdate uses the same
                            // rule, so this is the file it will write.
                            val fileName = updateInfo.url.split("/").last().trim()
                            val file = File(
                                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                                fileName
                            )
                            AppLogger.d("apk file path: " + file.absolutePath)
                            // Removes any earlier copy at that path before a new download is
                            // offered.
                            if (file.exists()) {
                                file.delete()
                            }
                            // The download starts only if the user confirms in
                            // DownloadUpdateDialogFragment.
                            showDialog {
                                downloadUpdate(updateInfo)
                            }
                        }
                    }
                } else {
                    // The toast appears only for a user tap; results from onResume checks stay
                    // silent.
                    if (userClickUpdate) {
                        showToast(R.string.app_version_is_latest)
                    }
                }
            }
            // Only the running, successful and failed statuses change the flag. Other statuses,
            // such as pending or paused, leave it as it was.
            downloadProgressViewModel.downloadLiveData.observe(viewLifecycleOwner) { item ->
                AppLogger.d("MeFragment download progress: ${item.progress}, status:${item.status}")
                when (item.status) {
                    DownloadManager.STATUS_RUNNING -> {
                        apkDownloading = true
                    }
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        AppLogger.d("download success")
                        ItemReporter.reportItemClick("update_download_complete")
                        apkDownloading = false
                    }
                    DownloadManager.STATUS_FAILED -> {
                        apkDownloading = false
                    }
                }
            }
            // Restores the id kept by MeViewModel when the view is recreated, so a tap can reopen
            // the progress dialog once a running status arrives.
            downloadId = viewModel.updateDownloadReferenceId
        }
    }

    private fun downloadUpdate(info: OfflineUpdateInfo) {
        // Stops when the fragment is detached, because downloadManager and the dialog need the
        // activity and child fragment manager.
        if (context == null) return

        val request = DownloadManager.Request(Uri.parse(info.url)).apply {
            setAllowedOverRoaming(true)
            // The system notification stays visible while downloading and after completion.
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            // set destination
            val fileName = info.url.split("/").last().trim()
            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        }
        // enqueue returns the id that identifies this download. It is saved in MeViewModel so it
        // outlives the view, and passed to the progress query and the dialog.
        downloadId = downloadManager.enqueue(request)
        viewModel.saveDownloadManagerReferenceId(downloadId)
        // Starts the status reporting that the downloadLiveData observer turns into
        // apkDownloading.
        downloadProgressViewModel.queryDownloadState(downloadId)
        showDialog(childFragmentManager,
            AppUpdatingDialogFragment.newInstance(
                downloadId,
                false
            ),
            "AppUpdatingDialogFragment"
        )
    }

    /**
     * The badge and its animation are always shown or hidden together.
     */
    private fun setUpdateUi(shouldShowNew: Boolean) {
        binding.textNew.isVisible = shouldShowNew
        binding.animationView.isVisible = shouldShowNew
    }

    /**
     * Also counts an update flow already in progress as updatable, so the badge stays visible
     * during it.
     */
    private fun hasUpdatable(updateAvailablity: Int): Boolean {
        return updateAvailablity == UpdateAvailability.UPDATE_AVAILABLE
                || updateAvailablity == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
    }

    /**
     * Wraps an action in a confirmation dialog. The action runs only when the dialog calls
     * onUpdateConfirmed; if the dialog is dismissed, nothing happens here.
     */
    private fun showDialog(confirm: () -> Unit) {
        DownloadUpdateDialogFragment().apply {
            listener = object : DownloadUpdateDialogFragment.UpdateListener {
                override fun onUpdateConfirmed() {
                    confirm.invoke()
                }
            }
        }.show(childFragmentManager, null)
    }

    companion object

}
