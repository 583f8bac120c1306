/*
 * Handles dialog buttons for three fragments whose handlers need one extra value: a Uri for
 * SetAsRingtoneDialogFragment and a String key for the two delete fragments. Each constructor
 * fixes kind (0 to 2), target and argument. onClick casts both back by kind and passes them, with
 * the dialog and button index, to the matching static handler.
 */
package listeners;

import android.content.DialogInterface;
import android.net.Uri;

import com.tech.downloader.ui.dialog.SetAsRingtoneDialogFragment;
import com.tech.downloader.ui.download.DeleteDownloadDialogFragment;
import com.tech.downloader.ui.download.DeleteTaskDialogFragment;

public final class FileActionClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    /**
     * Typed Object so one field can hold either the Uri or the String; kind decides which cast
     * onClick applies.
     */
    public final Object argument;

    public FileActionClickListener(SetAsRingtoneDialogFragment f, Uri uri) {
        this.kind = 0;
        this.target = f;
        this.argument = uri;
    }

    public FileActionClickListener(DeleteDownloadDialogFragment f, String key) {
        this.kind = 1;
        this.target = f;
        this.argument = key;
    }

    public FileActionClickListener(DeleteTaskDialogFragment f, String key) {
        this.kind = 2;
        this.target = f;
        this.argument = key;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        switch (kind) {
            case 0: SetAsRingtoneDialogFragment.onAllowClick((SetAsRingtoneDialogFragment) target, (Uri) argument, dialog, i); break;
            case 1: DeleteDownloadDialogFragment.handleDeleteConfirm((DeleteDownloadDialogFragment) target, (String) argument, dialog, i); break;
            default: DeleteTaskDialogFragment.handleDeleteConfirm((DeleteTaskDialogFragment) target, (String) argument, dialog, i); break;
        }
    }
}
