/*
 * Turns a click on a video-format item into a call to BottomSheetDownloadFragment.onFormatClicked.
 * The five constructor arguments are kept in final fields and passed back unchanged on every
 * click, together with the clicked view.
 */
package listeners;

import android.view.View;

import com.tech.downloader.databinding.ItemBottomsheetVideoformatsBinding;
import com.tech.downloader.ui.dialog.BottomSheetDownloadFragment;
import com.tech.downloader.vo.VideoFormat;
import com.tech.downloader.vo.VideoInfo;

public final class BottomSheetVideoFormatClickListener implements View.OnClickListener {
    public final boolean audioOnly;
    public final BottomSheetDownloadFragment fragment;
    public final ItemBottomsheetVideoformatsBinding binding;
    public final VideoFormat format;
    public final VideoInfo videoInfo;


    public BottomSheetVideoFormatClickListener(boolean audioOnly,
                                               BottomSheetDownloadFragment fragment,
                                               ItemBottomsheetVideoformatsBinding binding,
                                               VideoFormat format, VideoInfo videoInfo) {
        this.audioOnly = audioOnly;
        this.fragment = fragment;
        this.binding = binding;
        this.format = format;
        this.videoInfo = videoInfo;
    }

    /**
     * The handler is static, so the fragment travels as an argument rather than as the receiver,
     * alongside the binding and format chosen for this item.
     */
    @Override
    public void onClick(View view) {
        BottomSheetDownloadFragment.onFormatClicked(audioOnly, fragment, binding, format, videoInfo, view);
    }
}
