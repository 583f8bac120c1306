/*
 * Serves five dialog fragments with one DialogInterface click listener type. Each constructor
 * records its fragment type as a kind code from 0 to 4 and keeps the fragment as an untyped
 * target. On click, kind selects the matching static handler, casts target back to its type, and
 * forwards the dialog and button index.
 */
package listeners;

import android.content.DialogInterface;

import com.tech.downloader.ui.dialog.DeleteAllSearchHistoryDialogFragment;
import com.tech.downloader.ui.dialog.DownloadUpdateDialogFragment;
import com.tech.downloader.ui.dialog.FeedbackResultDialogFragment;
import com.tech.downloader.ui.dialog.SetAsRingtoneDialogFragment;
import com.tech.downloader.ui.download.DeleteTaskDialogFragment;

public final class DialogChoiceClickListener implements DialogInterface.OnClickListener {
    /**
     * Set only by the constructors, so it always matches target's runtime type and the casts in
     * onClick hold.
     */
    public final int kind;
    public final Object target;

    public DialogChoiceClickListener(DeleteAllSearchHistoryDialogFragment f) {
        this.kind = 0;
        this.target = f;
    }

    public DialogChoiceClickListener(DownloadUpdateDialogFragment f) {
        this.kind = 1;
        this.target = f;
    }

    public DialogChoiceClickListener(FeedbackResultDialogFragment f) {
        this.kind = 2;
        this.target = f;
    }

    public DialogChoiceClickListener(SetAsRingtoneDialogFragment f) {
        this.kind = 3;
        this.target = f;
    }

    public DialogChoiceClickListener(DeleteTaskDialogFragment f) {
        this.kind = 4;
        this.target = f;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        switch (kind) {
            case 0: DeleteAllSearchHistoryDialogFragment.confirmDeleteAll((DeleteAllSearchHistoryDialogFragment) target, dialog, i); break;
            case 1: DownloadUpdateDialogFragment.onDismissClick((DownloadUpdateDialogFragment) target, dialog, i); break;
            case 2: FeedbackResultDialogFragment.onOkClicked((FeedbackResultDialogFragment) target, dialog, i); break;
            case 3: SetAsRingtoneDialogFragment.onCancelClick((SetAsRingtoneDialogFragment) target, dialog, i); break;
            // Kind 4, set only by the DeleteTaskDialogFragment constructor, is the only value that
            // reaches this default.
            default: DeleteTaskDialogFragment.handleDeleteCancel((DeleteTaskDialogFragment) target, dialog, i); break;
        }
    }
}
