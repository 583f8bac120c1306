/*
 * Forwards clicks to one of three static DownloadPathDialogFragment handlers by mode: 0 to cancel,
 * 1 to public folder selected, and any other value to private folder selected.
 */
package listeners;

import android.view.View;

import com.tech.downloader.ui.dialog.DownloadPathDialogFragment;

public final class PathActionClickListener implements View.OnClickListener {
    public final DownloadPathDialogFragment fragment;

    public final int mode;

    public PathActionClickListener(DownloadPathDialogFragment dialogFragment, int i) {
        this.mode = i;
        this.fragment = dialogFragment;
    }

    @Override
    public void onClick(View view) {
            if (this.mode == 0){
                DownloadPathDialogFragment.onCancelClick(this.fragment, view);
            }else{
                if (this.mode == 1){
                    DownloadPathDialogFragment.onPublicFolderSelected(this.fragment, view);
                }else{
                    DownloadPathDialogFragment.onPrivateFolderSelected(this.fragment, view);
                }
            }
    }
}
