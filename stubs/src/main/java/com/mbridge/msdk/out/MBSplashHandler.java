/* Stand-in for an ad SDK that is not served here (see README, "Stand-ins"): no ads are fetched; loads succeed
 * on the main thread so the app's own flow goes on, and a shown ad is a plain placeholder. */
package com.mbridge.msdk.out;

import android.view.View;
import android.view.ViewGroup;
import stubs.ads.Placeholder;

public class MBSplashHandler {
    private final MBridgeIds ids;
    private MBSplashLoadListener loadListener;
    private MBSplashShowListener showListener;
    private boolean ready;

    public MBSplashHandler(String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setLoadTimeOut(long seconds) {}

    public void setSupportZoomOut(boolean support) {}

    public void setSplashLoadListener(MBSplashLoadListener listener) {
        loadListener = listener;
    }

    public void setSplashShowListener(MBSplashShowListener listener) {
        showListener = listener;
    }

    public void preLoad() {
        Placeholder.post(() -> {
            ready = true;
            if (loadListener != null) loadListener.onLoadSuccessed(ids, 1);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAndShow(ViewGroup container) {
        ready = true;
        show(container);
    }

    /** Puts the placeholder into the container; a tap on it dismisses it. */
    public void show(ViewGroup container) {
        if (!ready) {
            if (showListener != null) showListener.onShowFailed(ids, "not ready");
            return;
        }
        ready = false;
        View view = Placeholder.view(container.getContext());
        view.setOnClickListener(v -> {
            container.removeView(view);
            if (showListener != null) showListener.onDismiss(ids, 1);
        });
        container.addView(view);
        if (showListener != null) showListener.onShowSuccessed(ids);
    }
}
