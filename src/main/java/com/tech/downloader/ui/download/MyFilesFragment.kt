/*
 * Shows downloaded files in a two-page pager, with music on page 0 and video on page 1, and a tab
 * for each page. initView reads the navigation arguments. A notification path or new-song path
 * picks the page by its extension and goes, URL-decoded, to the pager adapter. A from-mod URL
 * picks the page by its type and is stored as a highlight record in the activity-scoped
 * FromModViewModel. Two coroutines then copy MyFilesViewModel's downloading counts into the tab
 * badges, and every binding access must fall between onCreateView and onDestroyView.
 */
package com.tech.downloader.ui.download

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayoutMediator
import com.tech.downloader.databinding.FragmentMyFilesBinding
import com.tech.downloader.ytmp3.R
import dagger.hilt.android.AndroidEntryPoint
import app.util.DownloadUtilsKt.isAudioExtension
import logging.AppLogger
import kotlinx.coroutines.flow.collectLatest
import java.io.File
import java.net.URLDecoder

@AndroidEntryPoint(Fragment::class)
class MyFilesFragment : Hilt_MyFilesFragment(R.layout.fragment_my_files) {

    private var _binding: FragmentMyFilesBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private val navArgs: MyFilesFragmentArgs by navArgs()
    private val tabNameArray = arrayOf(R.string.home_tab_music, R.string.video)

    private val myFilesViewModel by viewModels<MyFilesViewModel>()
    private val fromModViewModel by activityViewModels<FromModViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMyFilesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment holds no views once they are destroyed, while the fragment
        // itself may live on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The pager takes back its page after initView without telling the tabs: select that page's tab.
        binding.tabLayout.getTabAt(binding.viewPager.currentItem)?.select()
    }

    private fun initView() {
        val notificationFilePath = navArgs.argFileUri
        var isMusic = true
        var notificationFile = ""
        if (notificationFilePath != null) {
            val newSongFile = File(notificationFilePath)
            isMusic = isAudioExtension(newSongFile.extension)
            notificationFile = URLDecoder.decode(notificationFilePath, "UTF-8")
        }

        var newSongFile = ""
        val newSongFilePath = navArgs.newSongFileUrl
        if (newSongFilePath != null) {
            val newSongFileF = File(newSongFilePath)
            // Runs after the notification check, so when both arguments are set the new song's
            // extension decides isMusic.
            isMusic = isAudioExtension(newSongFileF.extension)
            // Decoding turns escapes back into characters, e.g. "my%20song.mp3" becomes "my
            // song.mp3".
            newSongFile = URLDecoder.decode(newSongFilePath, "UTF-8")
        }

        AppLogger.d("notificationFilePath:$notificationFile, newSongFilePath:$newSongFile, isMusic:$isMusic")

        binding.toolbar.setTitle(R.string.title_my_files)

        binding.viewPager.adapter = MyFilesPagerAdapter(
            childFragmentManager, lifecycle, isMusic, notificationFile, newSongFile
        )
        // set up the tab layout with the view pager
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setCustomView(R.layout.tab_downloads)
            // Position indexes tabNameArray, so the adapter must not offer more than two pages.
            tab.text = getText(tabNameArray[position])
        }.attach()

        // E.g. argFileType 2, or a path whose extension isAudioExtension rejects, opens page 1.
        if (navArgs.argFileType == 2 || !isMusic) {
            // open the video tab
            binding.viewPager.setCurrentItem(1, false)
            binding.tabLayout.getTabAt(1)?.select()
        }

        val argFromModUrl = navArgs.argFromModUrl
        if (argFromModUrl != null) {
            // Type 1 means page 0, and any other value, including the default 0, means page 1;
            // this runs after the check above and overrides its choice.
            val targetPage = if (navArgs.argFromModType == 1) 0 else 1
            binding.viewPager.setCurrentItem(targetPage, false)
            binding.tabLayout.getTabAt(targetPage)?.select()
            fromModViewModel.setHighlightRecord(Triple(
                argFromModUrl,
                navArgs.argFromModType,
                navArgs.argFromModSize
            ))
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // collectLatest drops work for an older count when a new one arrives, and
            // launchWhenStarted suspends collection while the view is below STARTED.
            myFilesViewModel.allDownloadingAudio.collectLatest {
                setTabBadgeNum(0, it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            myFilesViewModel.allDownloadingVideo.collectLatest {
                setTabBadgeNum(1, it)
            }
        }
    }

    private fun setTabBadgeNum(pos: Int, num: Int) {
        // Does nothing if the tab or the custom view set by the mediator is missing; the badge
        // hides at zero or below.
        binding.tabLayout.getTabAt(pos)?.customView?.findViewById<TextView>(R.id.text_dot)?.apply {
            this.text = num.toString()
            visibility = if (num > 0) View.VISIBLE else View.GONE
        }
    }
}
