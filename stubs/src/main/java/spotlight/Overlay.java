/* Stand-in for the coach-mark overlay library, which no registry here serves (see README, "Stand-ins"): only the
 * members the app calls. It dims the activity's window with the builder's colour and shows one target's overlay
 * view at a time; next() and previous() move between targets, finish() removes it. */
package spotlight;

import android.animation.TimeInterpolator;
import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class Overlay {
    private final Activity activity;
    private final Builder builder;
    private final FrameLayout container;
    private int index = -1;

    private Overlay(Builder builder) {
        this.builder = builder;
        this.activity = builder.activity;
        this.container = new FrameLayout(activity);
        container.setBackgroundColor(builder.backgroundColor);
        container.setClickable(true);
    }

    /** Adds the overlay to the window and shows the first target. */
    public void start() {
        ((ViewGroup) activity.getWindow().getDecorView()).addView(container,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.setAlpha(0f);
        container.animate().alpha(1f).setDuration(builder.duration).setInterpolator(builder.interpolator).start();
        if (builder.listener != null) builder.listener.onStarted();
        show(0);
    }

    /** Shows the next target, or ends the overlay after the last one. */
    public void next() {
        if (index + 1 < builder.targets.length) show(index + 1); else finish();
    }

    /** Shows the previous target; the first one stays. */
    public void previous() {
        if (index > 0) show(index - 1);
    }

    /** Removes the overlay and tells the listener it ended. */
    public void finish() {
        if (container.getParent() == null) return;
        container.removeAllViews();
        ((ViewGroup) container.getParent()).removeView(container);
        if (builder.listener != null) builder.listener.onEnded();
    }

    private void show(int i) {
        index = i;
        container.removeAllViews();
        Target target = builder.targets[i];
        container.addView(target.overlay, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static final class Builder {
        private final Activity activity;
        public int backgroundColor;
        public long duration;
        public TimeInterpolator interpolator;
        public OverlayListener listener;
        public Target[] targets = new Target[0];

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Overlay build() {
            return new Overlay(this);
        }
    }
}
