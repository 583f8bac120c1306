/*
 * Sends a folder-layout click to DownloadPathDialogFragment: mode 0 goes to the public-folder
 * handler, and every other mode goes to the private-folder handler.
 */
package listeners;

import android.view.View;

import com.tech.downloader.ui.dialog.DownloadPathDialogFragment;

public final class PathClickListener implements View.OnClickListener {
    public final DownloadPathDialogFragment fragment;

    public final int mode;

    public PathClickListener(DownloadPathDialogFragment dialogFragment, int i) {
        this.mode = i;
        this.fragment = dialogFragment;
    }

    @Override
    public void onClick(View view) {
            if (this.mode == 0){
                DownloadPathDialogFragment.onPublicFolderLayoutClick(this.fragment, view);
            }else{
                DownloadPathDialogFragment.onPrivateFolderLayoutClick(this.fragment, view);
            }
    }
}
