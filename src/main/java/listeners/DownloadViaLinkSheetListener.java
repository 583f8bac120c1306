/*
 * Single-method callback whose implementers receive a DownloadViaLinkBottomSheetDialogFragment
 * instance to act on.
 */
package listeners;

import com.tech.downloader.ui.dialog.DownloadViaLinkBottomSheetDialogFragment;

public interface DownloadViaLinkSheetListener {
    void onDownloadViaLinkSheet(DownloadViaLinkBottomSheetDialogFragment dialogFragment);
}
