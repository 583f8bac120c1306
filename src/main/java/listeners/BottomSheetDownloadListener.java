/*
 * Single-method callback whose implementers receive a BottomSheetDownloadFragment instance.
 */
package listeners;

import com.tech.downloader.ui.dialog.BottomSheetDownloadFragment;

public interface BottomSheetDownloadListener {
    void onBottomSheetDownload(BottomSheetDownloadFragment dialogFragment);
}
