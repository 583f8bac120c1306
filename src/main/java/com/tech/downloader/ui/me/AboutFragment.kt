/*
 * Shows an about screen with a toolbar tied to the navigation graph and a version label built from
 * a localized string plus a fixed suffix. Taps on the label are counted in a field, and every
 * eleventh tap shows a short toast and starts the count again.
 */
package com.tech.downloader.ui.me

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.tech.downloader.databinding.FragmentAboutBinding
import com.tech.downloader.ytmp3.R

class AboutFragment : Fragment(R.layout.fragment_about) {

  /**
   * Tap counter for the version label. Taps 1 to 10 only increment it; the 11th tap pushes it past
   * 10, shows the toast and resets it to 0, so the toast comes back on every eleventh tap.
   */
  private var count = 0

  private var _binding: FragmentAboutBinding? = null
  /**
   * Non-null accessor for _binding; it throws if read before onCreateView has assigned the
   * binding.
   */
  private val binding get() = _binding!!

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    _binding = FragmentAboutBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val navController = findNavController()
    // Every destination in the graph is treated as top level and no drawer is attached. The
    // fallback listener returns false, so nothing extra happens when the NavController has no
    // destination to go up to.
    val appBarConfiguration =
        AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
    binding.toolbar.setupWithNavController(navController, appBarConfiguration)
    binding.textVersion.text = resources.getString(R.string.version) + " V3.13.1_ytmp3"
    binding.textVersion.setOnClickListener { onVersionClick(view) }
  }

  private fun onVersionClick(view: View) {
    count++
    if (count > 10) {
      count = 0
      Toast.makeText(requireActivity(), "31311", Toast.LENGTH_SHORT).show()
    }
  }
}
