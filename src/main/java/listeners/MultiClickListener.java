/*
 * Routes View clicks for thirteen screens and widgets through one listener class. Each constructor
 * takes one target type, records a kind from 0 to 12 and keeps the target as an Object. onClick
 * switches on kind, casts target back and calls a static handler with the clicked view. Most kinds
 * call a method on the target's own class, but kinds 11 and 12 both go to VideoPlayerActivity.
 */
package listeners;

import android.view.View;

import com.google.android.exoplayer2.ui.PlayerView;
import com.tech.downloader.ui.dialog.DownloadViaLinkBottomSheetDialogFragment;
import com.tech.downloader.ui.dialog.ForceUpdateDialogFragment;
import com.tech.downloader.ui.dialog.InitializingDialogFragment;
import com.tech.downloader.ui.dialog.PromotedFeedbackDialogFragment;
import com.tech.downloader.ui.download.DownloadFragment;
import com.tech.downloader.ui.home.HomeFragment;
import com.tech.downloader.ui.homeNew.Home3Fragment;
import com.tech.downloader.ui.homeNew.HomeTabRecyclerViewAdapter;
import com.tech.downloader.ui.me.FeedbackFragment;
import com.tech.downloader.ui.search.SearchFragment;
import com.tech.downloader.ui.tutorial.TutorialFragment;
import com.tech.downloader.ui.videoplayer.VideoPlayerActivity;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * Fixed by the constructor: 0 for the DownloadViaLink sheet through 12 for PlayerView, in
     * declaration order.
     */
    public final int kind;
    /**
     * Holds one of thirteen target types; only kind tells onClick which cast is valid.
     */
    public final Object target;

    public MultiClickListener(DownloadViaLinkBottomSheetDialogFragment f) {
        this.kind = 0;
        this.target = f;
    }

    public MultiClickListener(ForceUpdateDialogFragment f) {
        this.kind = 1;
        this.target = f;
    }

    public MultiClickListener(InitializingDialogFragment f) {
        this.kind = 2;
        this.target = f;
    }

    public MultiClickListener(PromotedFeedbackDialogFragment f) {
        this.kind = 3;
        this.target = f;
    }

    public MultiClickListener(DownloadFragment f) {
        this.kind = 4;
        this.target = f;
    }

    public MultiClickListener(HomeFragment f) {
        this.kind = 5;
        this.target = f;
    }

    public MultiClickListener(Home3Fragment f) {
        this.kind = 6;
        this.target = f;
    }

    public MultiClickListener(HomeTabRecyclerViewAdapter f) {
        this.kind = 7;
        this.target = f;
    }

    public MultiClickListener(FeedbackFragment f) {
        this.kind = 8;
        this.target = f;
    }

    public MultiClickListener(SearchFragment f) {
        this.kind = 9;
        this.target = f;
    }

    public MultiClickListener(TutorialFragment f) {
        this.kind = 10;
        this.target = f;
    }

    public MultiClickListener(VideoPlayerActivity f) {
        this.kind = 11;
        this.target = f;
    }

    /**
     * The PlayerView target is handed to VideoPlayerActivity's static pause handler, so this
     * listener holds the player view rather than the activity.
     */
    public MultiClickListener(PlayerView f) {
        this.kind = 12;
        this.target = f;
    }

    @Override
    public void onClick(View view) {
        // Kinds 0 to 11 have explicit cases; default takes kind 12, the only other value a
        // constructor can set.
        switch (kind) {
            case 0: DownloadViaLinkBottomSheetDialogFragment.onDownloadClick((DownloadViaLinkBottomSheetDialogFragment) target, view); break;
            case 1: ForceUpdateDialogFragment.onUpdateClicked((ForceUpdateDialogFragment) target, view); break;
            case 2: InitializingDialogFragment.onConfirmClick((InitializingDialogFragment) target, view); break;
            case 3: PromotedFeedbackDialogFragment.onHelpClick((PromotedFeedbackDialogFragment) target, view); break;
            case 4: DownloadFragment.onGotoHomeClick((DownloadFragment) target, view); break;
            case 5: HomeFragment.onDownloadViaLinkClicked((HomeFragment) target, view); break;
            case 6: Home3Fragment.onMoreClick((Home3Fragment) target, view); break;
            case 7: HomeTabRecyclerViewAdapter.handleTooltipClick((HomeTabRecyclerViewAdapter) target, view); break;
            case 8: FeedbackFragment.onSubmitClick((FeedbackFragment) target, view); break;
            case 9: SearchFragment.invokeViewActionClick((SearchFragment) target, view); break;
            case 10: TutorialFragment.onBackClick((TutorialFragment) target, view); break;
            case 11: VideoPlayerActivity.onBackButtonClicked((VideoPlayerActivity) target, view); break;
            // A new constructor whose kind lacks a case would fall here and fail the PlayerView
            // cast.
            default: VideoPlayerActivity.onPauseClicked((PlayerView) target, view); break;
        }
    }
}
