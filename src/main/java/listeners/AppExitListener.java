/*
 * Single-method callback whose implementers receive an AppExitBottomSheetDialogFragment instance.
 */
package listeners;

import com.tech.downloader.ui.dialog.AppExitBottomSheetDialogFragment;

public interface AppExitListener {
    void onAppExit(AppExitBottomSheetDialogFragment dialogFragment);
}
