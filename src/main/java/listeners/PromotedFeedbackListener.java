package listeners;

import com.tech.downloader.ui.dialog.PromotedFeedbackDialogFragment;

/**
 * Callback receiving the promoted feedback dialog it is invoked for.
 */
public interface PromotedFeedbackListener {
    void onPromotedFeedback(PromotedFeedbackDialogFragment dialogFragment);
}
