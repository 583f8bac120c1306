/*
 * Shows a progress dialog for one unique WorkManager job and mirrors that job's reported progress
 * in a bar and a percentage label. It watches the job through LiveData tied to this fragment's
 * lifecycle. When the job succeeds, the dialog leaves by navigating up, just as the confirm button
 * does. When it fails, the failure is logged and the init work is queued again through
 * YtDlpWorkScheduler. When it is cancelled, that is only logged. The binding and the observer are
 * both set up inside onCreateDialog, so the view exists before the first update arrives.
 */
package com.tech.downloader.ui.dialog

import androidx.fragment.app.DialogFragment
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import app.downloader.YtDlpWorkScheduler
import logging.AppLogger
import com.tech.downloader.databinding.DialogInitializingBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint(DialogFragment::class)
class InitializingDialogFragment : Hilt_InitializingDialogFragment() {

    private var _binding: DialogInitializingBinding? = null
    /**
     * Throws if read before onCreateDialog assigns _binding, and nothing here ever clears it.
     */
    private val binding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogInitializingBinding.inflate(LayoutInflater.from(context))
        binding.apply {
            buttonConfirm.setOnClickListener {
                findNavController().navigateUp()
            }
        }
        // The observer is only registered when the fragment is attached to an activity, and that
        // same activity is later passed to the scheduler.
        val activity: FragmentActivity? = activity
        if (activity != null) {
            val query: WorkQuery =
                WorkQuery.Builder.fromUniqueWorkNames(listOf("worker_ytdlp_0718")).build()
            val workInfosLiveData = WorkManager.getInstance(activity)
                .getWorkInfosLiveData(query)
            // The observer is bound to this fragment's lifecycle, so updates stop once it is
            // destroyed. Only the first WorkInfo for the name is used.
            workInfosLiveData.observe(this) { workInfos ->
                val workInfo = workInfos.firstOrNull()
                if (workInfo != null) {
                    val progress = workInfo.progress.getString("key_progress")
                    // The progress arrives as a string, is parsed as a float and then truncated,
                    // so "42.7" becomes 42. A missing or unparsable value becomes 0.
                    val intProgress = progress?.toFloatOrNull()?.toInt() ?: 0
                    binding.apply {
                        // Zero also covers the time before the worker reports anything, so the bar
                        // spins instead of sitting empty.
                        progressInitializing.isIndeterminate = intProgress == 0
                        textPercentage.text = "$intProgress%"
                        progressInitializing.progress = intProgress
                    }
                    when (workInfo.state) {
                        WorkInfo.State.CANCELLED -> {
                            lifecycleScope.launch {
                                withContext(Dispatchers.Main) {
                                    AppLogger.log("初始化被取消")
                                }
                            }
                        }
                        WorkInfo.State.FAILED -> {
                            lifecycleScope.launch {
                                withContext(Dispatchers.Main) {
                                    AppLogger.log("初始化失敗")
                                    // The retry is queued right after logging the failure, using
                                    // the activity captured when the observer was set up.
                                    YtDlpWorkScheduler.enqueueInitWork(activity, true)
                                }
                            }

                        }
                        WorkInfo.State.SUCCEEDED -> {
                            lifecycleScope.launch {
                                withContext(Dispatchers.Main) {
                                    // Success closes the dialog by popping the back stack, the
                                    // same as the confirm button.
                                    findNavController().navigateUp()
                                }
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
        val builder = AlertDialog.Builder(requireActivity()).apply {
                setView(binding.root)
            }
        // show() returns the AlertDialog that is already displayed, and the DialogFragment uses it
        // as its dialog.
        return builder.show()

    }

}
