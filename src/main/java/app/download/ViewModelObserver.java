/*
 * Routes LiveData changes to one of ten static handlers on view models, fragments and a toolbar
 * binding, keyed by the kind that each constructor fixes. One instance binds one target to one
 * handler for its whole life. onChanged casts the target and the emitted value to that handler's
 * types and returns right after the call.
 */
package app.download;

import android.support.v4.media.session.PlaybackStateCompat;

import androidx.lifecycle.Observer;

import app.downloader.OneShotEvent;

import com.tech.downloader.MainViewModel;
import com.tech.downloader.databinding.LayoutWebToolbar2Binding;
import com.tech.downloader.dto.OfflineUpdateInfo;
import com.tech.downloader.ui.dialog.DownloadViaLinkDialogFragment;
import com.tech.downloader.ui.download.DownloadFragment;
import com.tech.downloader.ui.download.PlayStateViewModel;
import com.tech.downloader.ui.home.Home2Fragment;
import com.tech.downloader.ui.home.HomeFragment;
import com.tech.downloader.ui.homeNew.Home3Fragment;
import com.tech.downloader.ui.me.MeFragment;
import com.tech.downloader.ui.search.SearchFragment;
import com.tech.downloader.ui.webview.WebViewFragment;

import java.util.List;

/**
 * LiveData Observer dispatcher using key-based routing.
 */
public final class ViewModelObserver implements Observer {
    /**
     * Observer type key used to route updates to a specific target handler.
     */
    public final int kind;

    /**
     * Target object (ViewModel, Fragment, etc.) to operate on.
     */
    public final Object target;

    /**
     * A value whose type differs from the branch's cast throws ClassCastException here, before the
     * handler is called.
     */
    @Override
    public final void onChanged(Object value) {
        // For example, an instance built from a Home3Fragment has kind 6 and passes each emitted
        // String to onPreDownloadLinkChanged.
        switch (kind) {
            case 0:
                MainViewModel.notifyShuffleMode((MainViewModel) target, (Integer) value);
                return;
            case 1:
                DownloadViaLinkDialogFragment.handleUiState((DownloadViaLinkDialogFragment) target, (OneShotEvent) value);
                return;
            case 2:
                DownloadFragment.onVideoInfoResult((DownloadFragment) target, (OneShotEvent) value);
                return;
            case 3:
                PlayStateViewModel.updatePlaybackState((PlayStateViewModel) target, (PlaybackStateCompat) value);
                return;
            case 4:
                Home2Fragment.onConvertStateChanged((Home2Fragment) target, (OneShotEvent) value);
                return;
            case 5:
                HomeFragment.onVideoInfoChanged((HomeFragment) target, (OneShotEvent) value);
                return;
            case 6:
                Home3Fragment.onPreDownloadLinkChanged((Home3Fragment) target, (String) value);
                return;
            case 7:
                // MeFragment receives offline update info here, whereas FragmentObserver's
                // MeFragment branch delivers download progress to a different handler.
                MeFragment.handleOfflineUpdateInfo((MeFragment) target, (OfflineUpdateInfo) value);
                return;
            case 8:
                // SearchFragment gets its history list here; FragmentObserver's SearchFragment
                // branch binds suggestions instead.
                SearchFragment.bindHistoryList((SearchFragment) target, (List) value);
                return;
            // Only kind 9 reaches this branch. That value is set solely by the
            // LayoutWebToolbar2Binding constructor, and every other constructor sets a value from
            // 0 to 8.
            default:
                WebViewFragment.updateSearchDownloadIndicator((LayoutWebToolbar2Binding) target, (Integer) value);
                return;
        }
    }

    /**
     * The overload is chosen by the argument's static type, so the target's class decides kind. A
     * bare null argument is ambiguous among the overloads and does not compile.
     */
    public ViewModelObserver(MainViewModel target) {
        kind = 0;
        this.target = target;
    }

    public ViewModelObserver(LayoutWebToolbar2Binding target) {
        kind = 9;
        this.target = target;
    }

    public ViewModelObserver(DownloadViaLinkDialogFragment target) {
        kind = 1;
        this.target = target;
    }

    public ViewModelObserver(DownloadFragment target) {
        kind = 2;
        this.target = target;
    }

    public ViewModelObserver(PlayStateViewModel target) {
        kind = 3;
        this.target = target;
    }

    public ViewModelObserver(Home2Fragment target) {
        kind = 4;
        this.target = target;
    }

    public ViewModelObserver(HomeFragment target) {
        kind = 5;
        this.target = target;
    }

    public ViewModelObserver(Home3Fragment target) {
        kind = 6;
        this.target = target;
    }

    public ViewModelObserver(MeFragment target) {
        kind = 7;
        this.target = target;
    }

    public ViewModelObserver(SearchFragment target) {
        kind = 8;
        this.target = target;
    }
}
