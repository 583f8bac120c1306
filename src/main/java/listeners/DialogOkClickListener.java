/*
 * Serves four dialog fragments with one DialogInterface click listener. The constructor used fixes
 * a kind from 0 to 3 and stores the fragment as target. onClick casts target back by kind and
 * calls that fragment class's static handler with the dialog and pressed button index.
 */
package listeners;

import android.content.DialogInterface;

import com.tech.downloader.ui.dialog.DeleteAllSearchHistoryDialogFragment;
import com.tech.downloader.ui.dialog.DownloadUpdateDialogFragment;
import com.tech.downloader.ui.dialog.DownloadViaLinkDialogFragment;
import com.tech.downloader.ui.download.DeleteDownloadDialogFragment;

public final class DialogOkClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogOkClickListener(DeleteAllSearchHistoryDialogFragment f) {
        this.kind = 0;
        this.target = f;
    }

    public DialogOkClickListener(DownloadUpdateDialogFragment f) {
        this.kind = 1;
        this.target = f;
    }

    public DialogOkClickListener(DownloadViaLinkDialogFragment f) {
        this.kind = 2;
        this.target = f;
    }

    public DialogOkClickListener(DeleteDownloadDialogFragment f) {
        this.kind = 3;
        this.target = f;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        switch (kind) {
            case 0: DeleteAllSearchHistoryDialogFragment.cancelDeleteAll((DeleteAllSearchHistoryDialogFragment) target, dialog, i); break;
            case 1: DownloadUpdateDialogFragment.onConfirmClick((DownloadUpdateDialogFragment) target, dialog, i); break;
            case 2: DownloadViaLinkDialogFragment.onNavigateUpClicked((DownloadViaLinkDialogFragment) target, dialog, i); break;
            // Only kind 3, from the DeleteDownloadDialogFragment constructor, reaches here. A new
            // kind without its own case would land here and fail this cast.
            default: DeleteDownloadDialogFragment.handleDeleteCancel((DeleteDownloadDialogFragment) target, dialog, i); break;
        }
    }
}
