/* Stand-in for an ad SDK that is not served here (see README, "Stand-ins"): no ads are fetched; loads succeed
 * on the main thread so the app's own flow goes on, and a shown ad is a plain placeholder. */
package com.mbridge.msdk.out;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import stubs.ads.Placeholder;

public class MBNativeAdvancedHandler {
    private final Activity activity;
    private final MBridgeIds ids;
    private NativeAdvancedAdListener listener;
    private FrameLayout adView;
    private int width;
    private int height;

    public MBNativeAdvancedHandler(Activity activity, String placementId, String unitId) {
        this.activity = activity;
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setNativeViewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setCloseButtonState(MBMultiStateEnum state) {}

    public void setPlayMuteState(int state) {}

    public void autoLoopPlay(int mode) {}

    public void setAdListener(NativeAdvancedAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        Placeholder.post(() -> {
            adView = new FrameLayout(activity);
            View view = Placeholder.view(activity);
            view.setOnClickListener(v -> {
                if (listener != null) listener.onClick(ids);
            });
            adView.addView(view, new FrameLayout.LayoutParams(width > 0 ? width : -1, height > 0 ? height : -2));
            adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (listener != null) listener.onLogImpression(ids);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {}
            });
            if (listener != null) listener.onLoadSuccessed(ids);
        });
    }

    public ViewGroup getAdViewGroup() {
        return adView;
    }

    public void release() {
        adView = null;
    }
}
