/*
 * Shows a full-screen tutorial dialog that cannot be cancelled and pages horizontally through four
 * tutorial pages, snapping one page at a time. selectedPos holds the current page. It is set when
 * scrolling settles and moved by the Continue and Back buttons. It decides whether Back is visible
 * and whether Continue reads next or use_now. On the last page, Continue writes show_tutorial =
 * true into the previous back stack entry's saved state and pops this dialog.
 */
package com.tech.downloader.ui.tutorial

import androidx.fragment.app.DialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.tech.downloader.databinding.FragmentTutorialBinding
import com.tech.downloader.ytmp3.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(DialogFragment::class)
class TutorialFragment : Hilt_TutorialFragment() {

    private val adapter = TutorialRecyclerViewAdapter()

    private var selectedPos = 0

    private var _binding: FragmentTutorialBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the style is set before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.FullScreenTransDialogFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTutorialBinding.inflate(inflater, container, false)
        // Together with the next line, this stops back presses and outside taps from dismissing
        // the dialog, so the tutorial can only be left through Continue.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val snapHelper = PagerSnapHelper()
        binding.listTutorial.let {
            it.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
            it.setHasFixedSize(true)
            it.adapter = adapter
            snapHelper.attachToRecyclerView(it)
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Reads the page only once scrolling stops, when the snap helper has settled
                    // on a page. For example, 3 on the last of four pages switches Continue to
                    // use_now.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val layoutManager = (it.layoutManager as LinearLayoutManager)
                        selectedPos = layoutManager.findFirstVisibleItemPosition()
                        showBackButton(selectedPos > 0)
                        changeContinueButton(selectedPos == 3)
                    }
                }

                // While scrolling, this refreshes the buttons from the last settled or button-set
                // selectedPos, not from the page under the finger.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    showBackButton(selectedPos > 0)
                    changeContinueButton(selectedPos == 3)
                }
            })

            // Four items, 0 to 3, matching the adapter's bound positions and the selectedPos == 3
            // check.
            adapter.setData((0..3).toList())

        }
        binding.indicator.run {
            // Ties the indicator to the same list and snap helper so it follows the snapped page.
            attachToRecyclerView(binding.listTutorial, snapHelper)
        }
        // The list starts on page 0, where there is nothing to go back to.
        showBackButton(false)

        binding.buttonContinue.setOnClickListener {
            // Before the last page, this pre-increments selectedPos and then scrolls, so from 1 it
            // scrolls to 2. The scroll listener re-reads the position once scrolling stops.
            if (selectedPos != adapter.itemCount - 1) {
                binding.listTutorial.smoothScrollToPosition(++selectedPos)
            } else {
                findNavController().run {
                    // Hands the result to the destination below through its SavedStateHandle. If
                    // there is no previous entry, nothing is set, but the pop still happens.
                    previousBackStackEntry?.savedStateHandle?.set("show_tutorial", true)
                    popBackStack() // leave the stack
                }
            }
        }
        binding.textBack.setOnClickListener {
            // Ignored on the first page, so selectedPos never drops below 0.
            if (selectedPos != 0) {
                binding.listTutorial.smoothScrollToPosition(--selectedPos)
            }
        }
    }

    private fun changeContinueButton(isFinish: Boolean) {
        binding.buttonContinue.setText(
            if (isFinish) R.string.use_now
            else R.string.next
        )
    }

    private fun showBackButton(isShown: Boolean) {
        // INVISIBLE rather than GONE keeps Back's space, so the surrounding layout does not shift
        // between pages.
        binding.textBack.visibility = if (isShown) View.VISIBLE else View.INVISIBLE
    }

}
