/* Stand-in for an ad SDK that is not served here (see README, "Stand-ins"): no ads are fetched; loads succeed
 * on the main thread so the app's own flow goes on, and a shown ad is a plain placeholder. */
package com.mbridge.msdk.out;

public interface MBSplashLoadListener {
    void onLoadSuccessed(MBridgeIds ids, int reqType);

    void onLoadFailed(MBridgeIds ids, String message, int reqType);

    void isSupportZoomOut(MBridgeIds ids, boolean support);
}
