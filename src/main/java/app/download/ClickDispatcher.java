package app.download;

import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.navigation.NavDeepLinkRequest;

import app.analytics.ItemReporter;

import com.tech.downloader.MainActivity;
import com.tech.downloader.dto.HomeTabListItem;
import com.tech.downloader.dto.MusicNewWeekItem;
import com.tech.downloader.dto.OfflineUpdateInfo;
import com.tech.downloader.ui.clipboard.ClipboardDownloadDialogFragment;
import com.tech.downloader.ui.dialog.DownloadViaLinkDialogFragment;
import com.tech.downloader.ui.download.DownloadRecyclerViewAdapter;
import com.tech.downloader.ui.home.Home2Fragment;
import com.tech.downloader.ui.home.HomeFragment;
import com.tech.downloader.ui.homeNew.HomeTabRecommendRecyclerViewAdapter;
import com.tech.downloader.ui.homeNew.HomeTabRecyclerViewAdapter;
import com.tech.downloader.ui.homeNew.HomeTabTop20RecyclerViewAdapter;
import com.tech.downloader.ui.me.MeFragment;
import com.tech.downloader.ui.search.Search2RecyclerViewAdapter;
import com.tech.downloader.vo.DownloadRecord;
import com.tech.downloader.vo.TrendingWebsite;

import java.io.File;
import java.net.URLEncoder;
import java.util.List;

/**
 * Click listener that dispatches to handler methods.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Discriminator identifying which click handler to invoke.
     */

    public final int kind;

    /**
     * Primary target object whose callback will be executed.
     */
    public final Object target;

    /**
     * Secondary contextual parameter passed into the handler.
     */
    public final Object arg;

    @Override
    public final void onClick(View view) {
        try {
            // The constructor overload fixes kind, so each case casts target and arg to the types
            // that overload accepted.
            switch (kind) {
                case 0:
                    {
                        // Open the first newly downloaded file through the app's deep link.
                        List records = (List) target;
                        // records must hold at least one DownloadRecord, or get(0) throws
                        // IndexOutOfBoundsException.
                        MainActivity activity = (MainActivity) arg;
                        // The absolute path is encoded as UTF-8 so that it fits into one query
                        // value, for example "/a b/c.mp3" becomes "%2Fa+b%2Fc.mp3".
                        Uri uri = Uri.parse("vd://downloader.cc/download?newSongFileUrl="
                                + URLEncoder.encode(new File(((DownloadRecord) records.get(0)).getFileFolder(),
                                ((DownloadRecord) records.get(0)).getFileName()).getAbsolutePath(), "UTF-8"));
                        NavDeepLinkRequest request = NavDeepLinkRequest.Builder.fromUri(uri).build();
                        // If navigate throws, the layout stays shown, the timer keeps running and
                        // no report is sent.
                        activity.getNavController().navigate(request);
                        activity.hideLayoutPlayNewSongs();
                        activity.timer.cancel();
                        ItemReporter.INSTANCE.report("newfiles_toast");
                        break;
                    }
                case 1:
                    ClipboardDownloadDialogFragment.onDownloadClicked((ClipboardDownloadDialogFragment) target, (TextView) arg, view);
                    break;
                case 2:
                    DownloadViaLinkDialogFragment.onDownloadClicked((DownloadViaLinkDialogFragment) target, (Button) arg, view);
                    break;
                case 3:
                    DownloadRecyclerViewAdapter.onDownloadedItemClick((DownloadRecyclerViewAdapter) target, (DownloadRecyclerViewAdapter.DownloadedViewHolder) arg, view);
                    break;
                case 4:
                    Home2Fragment.onWebsiteClicked((Home2Fragment) target, (TrendingWebsite) arg, view);
                    break;
                case 5:
                    HomeFragment.onTrendingWebsiteClicked((HomeFragment) target, (TrendingWebsite) arg, view);
                    break;
                case 6:
                    HomeTabRecommendRecyclerViewAdapter.onItemViewClick((HomeTabRecommendRecyclerViewAdapter) target, (TrendingWebsite) arg, view);
                    break;
                case 7:
                    HomeTabRecyclerViewAdapter.handleItemClick((HomeTabRecyclerViewAdapter) target, (HomeTabListItem) arg, view);
                    break;
                case 8:
                    HomeTabTop20RecyclerViewAdapter.handleItemClick((HomeTabTop20RecyclerViewAdapter) target, (MusicNewWeekItem) arg, view);
                    break;
                case 9:
                    MeFragment.onDownloadClick((MeFragment) target, (OfflineUpdateInfo) arg, view);
                    break;
                // Reached only for kind 10, the Search2RecyclerViewAdapter overload.
                default:
                    Search2RecyclerViewAdapter.ViewHolder.onMenuButtonClick((Search2RecyclerViewAdapter) target, (Search2RecyclerViewAdapter.ViewHolder) arg, view);
                    break;
            }
        } catch (Throwable th) {
            // URLEncoder.encode declares a checked exception, which onClick cannot declare.
            // rethrow$ throws the original object unwrapped.
            throw rethrow$(th);
        }
    }

    public ClickDispatcher(ClipboardDownloadDialogFragment target, TextView arg) {
        kind = 1;
        this.target = target;
        this.arg = arg;
    }

    public ClickDispatcher(DownloadViaLinkDialogFragment target, Button arg) {
        kind = 2;
        this.target = target;
        this.arg = arg;
    }

    public ClickDispatcher(DownloadRecyclerViewAdapter target, DownloadRecyclerViewAdapter.DownloadedViewHolder arg) {
        kind = 3;
        this.target = target;
        this.arg = arg;
    }

    public ClickDispatcher(Home2Fragment target, TrendingWebsite arg) {
        kind = 4;
        this.target = target;
        this.arg = arg;
    }

    public ClickDispatcher(HomeFragment target, TrendingWebsite arg) {
        kind = 5;
        this.target = target;
        this.arg = arg;
    }

    public ClickDispatcher(HomeTabRecommendRecyclerViewAdapter target, TrendingWebsite arg) {
        kind = 6;
        this.target = target;
        this.arg = arg;
    }

    public ClickDispatcher(HomeTabRecyclerViewAdapter target, HomeTabListItem arg) {
        kind = 7;
        this.target = target;
        this.arg = arg;
    }

    public ClickDispatcher(HomeTabTop20RecyclerViewAdapter target, MusicNewWeekItem arg) {
        kind = 8;
        this.target = target;
        this.arg = arg;
    }

    public ClickDispatcher(MeFragment target, OfflineUpdateInfo arg) {
        kind = 9;
        this.target = target;
        this.arg = arg;
    }

    public ClickDispatcher(Search2RecyclerViewAdapter target, Search2RecyclerViewAdapter.ViewHolder arg) {
        kind = 10;
        this.target = target;
        this.arg = arg;
    }

    /**
     * kind 0 uses this overload. Elements of the list are cast to DownloadRecord on click.
     */
    public ClickDispatcher(List target, MainActivity arg) {
        kind = 0;
        this.target = target;
        this.arg = arg;
    }

    /**
     * T is inferred as an unchecked type at the call site, so any throwable passes undeclared. The
     * return type only lets callers write "throw", which is never reached.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable th) throws T {
        throw ((T) th);
    }
}
