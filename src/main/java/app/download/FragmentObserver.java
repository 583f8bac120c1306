/*
 * Routes LiveData changes to one of eleven static handlers on screens, view models and a toolbar
 * binding, chosen by the kind that each constructor fixes. An instance is built around one target
 * and registered as an observer. Each onChanged casts both the target and the emitted value to the
 * types that handler takes, then calls it. Neither field changes after construction, so one
 * instance always feeds the same handler.
 */
package app.download;

import android.support.v4.media.MediaMetadataCompat;

import androidx.lifecycle.Observer;

import app.downloader.OneShotEvent;

import com.tech.downloader.MainViewModel;
import com.tech.downloader.databinding.LayoutWebToolbarBinding;
import com.tech.downloader.ui.clipboard.ClipboardDownloadDialogFragment;
import com.tech.downloader.ui.dialog.AppUpdatingDialogFragment;
import com.tech.downloader.ui.dialog.DownloadViaLinkBottomSheetDialogFragment;
import com.tech.downloader.ui.download.PlayStateViewModel;
import com.tech.downloader.ui.homeNew.HomeTabFragment;
import com.tech.downloader.ui.homeNew.HomeTabTop20Fragment;
import com.tech.downloader.ui.me.MeFragment;
import com.tech.downloader.ui.search.Search2Fragment;
import com.tech.downloader.ui.search.SearchFragment;
import com.tech.downloader.ui.webview.WebViewFragment;

import java.util.List;

import app.download2.DownloadItem;

/**
 * LiveData observer dispatcher that routes UI updates to
 * various ViewModels and UI components based on a kind value.
 */
public final class FragmentObserver implements Observer {
    /**
     * Discriminator for selecting which update handler to invoke.
     */
    public final int kind;

    /**
     * Target object which will receive the observed update.
     * <p>
     * Type depends on the constructor used.
     */
    public final Object target;

    /**
     * The casts are not checked first. If the observed LiveData emits a value of another type than
     * the branch expects, a ClassCastException is thrown before the handler runs.
     */
    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                // For example, an instance built from a MainViewModel that observes the Integer 2
                // calls notifyRepeatMode(target, 2).
                MainViewModel.notifyRepeatMode((MainViewModel) target, (Integer) value);
                return;
            case 1:
                ClipboardDownloadDialogFragment.onParseResult((ClipboardDownloadDialogFragment) target, (OneShotEvent) value);
                return;
            case 2:
                AppUpdatingDialogFragment.onDownloadProgress((AppUpdatingDialogFragment) target, (DownloadItem) value);
                return;
            case 3:
                DownloadViaLinkBottomSheetDialogFragment.onUiStateChanged((DownloadViaLinkBottomSheetDialogFragment) target, (OneShotEvent) value);
                return;
            case 4:
                PlayStateViewModel.updateCurrentSong((PlayStateViewModel) target, (MediaMetadataCompat) value);
                return;
            case 5:
                HomeTabFragment.onHomeStateChanged((HomeTabFragment) target, (OneShotEvent) value);
                return;
            case 6:
                HomeTabTop20Fragment.onTop20StateChanged((HomeTabTop20Fragment) target, (OneShotEvent) value);
                return;
            case 7:
                // MeFragment gets download progress here, while ViewModelObserver's MeFragment
                // branch delivers offline update info to a different handler.
                MeFragment.handleDownloadProgress((MeFragment) target, (DownloadItem) value);
                return;
            case 8:
                Search2Fragment.updateHistoryList((Search2Fragment) target, (List) value);
                return;
            case 9:
                // The SearchFragment constructor binds suggestions here; ViewModelObserver's
                // SearchFragment branch binds the history list instead.
                SearchFragment.bindSuggestions((SearchFragment) target, (List) value);
                return;
            // Only kind 10 reaches this branch, because every other constructor sets a value from
            // 0 to 9.
            default:
                WebViewFragment.updateDownloadIndicator((LayoutWebToolbarBinding) target, (Integer) value);
                return;
        }
    }

    /**
     * The overload is picked by the argument's static type, so the target's class alone decides
     * kind. A bare null argument matches several overloads and does not compile.
     */
    public FragmentObserver(MainViewModel target) {
        kind = 0;
        this.target = target;
    }

    /**
     * Kind 10 is out of numeric order among the constructors and is handled by the default branch
     * of onChanged.
     */
    public FragmentObserver(LayoutWebToolbarBinding target) {
        kind = 10;
        this.target = target;
    }

    public FragmentObserver(ClipboardDownloadDialogFragment target) {
        kind = 1;
        this.target = target;
    }

    public FragmentObserver(AppUpdatingDialogFragment target) {
        kind = 2;
        this.target = target;
    }

    public FragmentObserver(DownloadViaLinkBottomSheetDialogFragment target) {
        kind = 3;
        this.target = target;
    }

    public FragmentObserver(PlayStateViewModel target) {
        kind = 4;
        this.target = target;
    }

    public FragmentObserver(HomeTabFragment target) {
        kind = 5;
        this.target = target;
    }

    public FragmentObserver(HomeTabTop20Fragment target) {
        kind = 6;
        this.target = target;
    }

    public FragmentObserver(MeFragment target) {
        kind = 7;
        this.target = target;
    }

    public FragmentObserver(Search2Fragment target) {
        kind = 8;
        this.target = target;
    }

    public FragmentObserver(SearchFragment target) {
        kind = 9;
        this.target = target;
    }
}
