/*
 * Shows a bottom-sheet menu with three buttons. Each button reports its click, closes the sheet
 * and opens another screen through a navigation action. The NavController is looked up once when
 * the view is created and shared by all three click handlers.
 */
package com.tech.downloader.ui.dialog

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.analytics.ItemReporter
import app.downloader.navigateSafely
import com.tech.downloader.databinding.FragmentBottomSheetHomeMenuBinding
import com.tech.downloader.ytmp3.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class HomeMenuBottomSheetFragment : Hilt_HomeMenuBottomSheetFragment() {
    private var _binding: FragmentBottomSheetHomeMenuBinding? = null
    private val binding get() = _binding!!
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBottomSheetHomeMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is gone after this point, so the binding is dropped; reading binding afterwards
        // throws through the non-null assertion.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findNavController().let { navController ->
            binding.linkBtn.setOnClickListener { onLinkClicked(navController, it) }
            binding.historyBtn.setOnClickListener { onHistoryClicked(navController, it) }
            binding.howToUseBtn.setOnClickListener { onHowToUseClicked(navController, it) }
        }
    }

    private fun onLinkClicked(navController: NavController, view: View) {
        ItemReporter.reportItemClick("more_down")
        // navigateUp runs first so the sheet leaves the back stack. The action is then resolved
        // from whichever destination is current after the pop, not from the sheet.
        navController.navigateUp()
        navController.navigateSafely(ActionOnlyNavDirections(R.id.action_home3_to_bottom_sheet_via_link_dialog))
    }

    private fun onHistoryClicked(navController: NavController, view: View) {
        ItemReporter.reportItemClick("more_browse")
        navController.navigateUp()
        // Same close-then-navigate order as onLinkClicked, so the sheet is not left under the next
        // screen.
        navController.navigateSafely(ActionOnlyNavDirections(R.id.action_home3_to_search2))
    }

    private fun onHowToUseClicked(navController: NavController, view: View) {
        ItemReporter.reportItemClick("more_help")
        navController.navigateUp()
        // Same order again: the sheet is popped before the help screen is opened.
        navController.navigateSafely(ActionOnlyNavDirections(R.id.action_home3_to_howtouse))
    }
}
