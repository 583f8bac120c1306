package com.tech.downloader.ui.download

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.tech.downloader.MainViewModel
import com.tech.downloader.databinding.FragmentDownloadBinding
import com.tech.downloader.vo.Song
import com.tech.downloader.ytmp3.R
import java.io.File
import logging.AppLogger

/**
 * The parts of a download list page that do not depend on the tab: binding, view models, empty
 * view, play-all count and playing an audio file.
 */
abstract class BaseDownloadFragment : Fragment() {

    var _binding: FragmentDownloadBinding? = null
    val binding get() = _binding!!

    val mainViewModel: MainViewModel by activityViewModels()
    val downloadViewModel: DownloadViewModel by activityViewModels()

    val navController: NavController get() = findNavController()

    /** 1 all files, 2 music, 3 video. */
    var currentTabMode: Int? = null

    fun handleEmptyView(isEmpty: Boolean) {
        binding.layoutNoContent.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.list.visibility = if (isEmpty) View.GONE else View.VISIBLE
        binding.layoutPlayAll.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    fun showPlayListSize(size: Int) {
        binding.btnPlayAll.text = getString(R.string.play_all_count, size)
        binding.layoutPlayAll.visibility = if (size > 0) View.VISIBLE else View.GONE
    }

    /** The music service knows a downloaded file by its path. */
    fun playMusicFile(path: String, mode: Int, url: String? = null) {
        AppLogger.d("playMusicFile $path, mode $mode, url $url")
        val file = File(path)
        mainViewModel.playOrToggleSongWithPlayMode(
            Song(path, file.nameWithoutExtension, "", path, url ?: ""),
            mode
        )
        mainViewModel.showMiniPlayer = true
    }
}
