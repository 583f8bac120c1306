/*
 * Single-method callback whose implementers receive a DownloadViaLinkDialogFragment instance.
 */
package listeners;

import com.tech.downloader.ui.dialog.DownloadViaLinkDialogFragment;

public interface DownloadViaLinkDialogListener {
    void onDownloadViaLink(DownloadViaLinkDialogFragment dialogFragment);
}
