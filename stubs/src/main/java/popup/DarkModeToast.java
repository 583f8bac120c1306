/* Stand-in for the tooltip popup library behind the home screen's dark-mode tip, which no registry here serves (see
 * README, "Stand-ins"): only the members the app calls. A dialog without a frame, placed beside its anchor view,
 * holding the content view, until a touch on it or until the anchor leaves the window; its exit animators play when it
 * is dismissed. */
package popup;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DarkModeToast {
    public final Dialog dialog;
    public final FrameLayout popupView;
    public final FrameLayout contentLayout;
    public final AnimatorSet animatorSet = new AnimatorSet();
    public final List<Animator> showAnimators = new ArrayList<>();
    public final List<Animator> exitAnimators = new ArrayList<>();
    public final View.OnTouchListener touchListener;
    public View contentView;
    public boolean touchEnabled;
    private int direction;
    private View anchor;

    public DarkModeToast(Activity activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popupView = new FrameLayout(activity);
        // The app fades this view out by the id it names.
        popupView.setId(activity.getResources().getIdentifier("rlParentForAnimate", "id", activity.getPackageName()));
        contentLayout = new FrameLayout(activity);
        popupView.addView(contentLayout);
        dialog.setContentView(popupView);
        touchListener = (v, event) -> {
            if (touchEnabled && event.getAction() == MotionEvent.ACTION_UP) dismiss();
            return touchEnabled;
        };
        dialog.setOnShowListener(d -> place());
    }

    /** 0 above the anchor, 1 below it. */
    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setShowShadow(boolean shadow) {
        Window window = dialog.getWindow();
        if (window == null) return;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (!shadow) window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /** The tip belongs to its anchor's screen: it goes when the anchor leaves the window. */
    public void setAnchorView(View anchor) {
        this.anchor = anchor;
        anchor.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) {}
            @Override public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                if (dialog.isShowing()) dismiss();
            }
        });
    }

    public void dismiss() {
        AnimatorSet exit = new AnimatorSet();
        exit.playTogether(exitAnimators);
        exit.start();
        dialog.dismiss();
    }

    private void place() {
        Window window = dialog.getWindow();
        if (window == null || anchor == null) return;
        int[] at = new int[2];
        anchor.getLocationOnScreen(at);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = at[0];
        params.y = direction == 1 ? at[1] + anchor.getHeight() : Math.max(0, at[1] - popupView.getHeight());
        window.setAttributes(params);
    }
}
