/*
 * Single-method callback whose implementers receive a DownloadPathDialogFragment instance.
 */
package listeners;

import com.tech.downloader.ui.dialog.DownloadPathDialogFragment;

public interface DownloadPathListener {
    void onDownloadPath(DownloadPathDialogFragment dialogFragment);
}
