package listeners;

import com.tech.downloader.ui.dialog.HomeMenuBottomSheetFragment;

/**
 * Callback receiving the home menu bottom sheet it is invoked for.
 */
public interface HomeMenuListener {
    void onHomeMenu(HomeMenuBottomSheetFragment dialogFragment);
}
