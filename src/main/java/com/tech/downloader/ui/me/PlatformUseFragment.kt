/*
 * Shows a static platform-use screen from a view binding that is held only between onCreateView
 * and onDestroyView.
 */
package com.tech.downloader.ui.me

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.tech.downloader.databinding.FragmentPlatformUseBinding
import com.tech.downloader.ytmp3.R

class PlatformUseFragment : Fragment(R.layout.fragment_platform_use) {
    private var _binding: FragmentPlatformUseBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPlatformUseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view on the back stack, so the binding is dropped to
        // release the views.
        _binding = null
    }
}
