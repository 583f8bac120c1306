package listeners;

import com.tech.downloader.ui.dialog.InitializingDialogFragment;

/**
 * Callback receiving the initializing dialog it is invoked for.
 */
public interface InitializingListener {
    void onInitializing(InitializingDialogFragment dialogFragment);
}
