/* Stand-in for an ad SDK that is not served here (see README, "Stand-ins"): no ads are fetched; loads succeed
 * on the main thread so the app's own flow goes on, and a shown ad is a plain placeholder. */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {}

    public void onAdFailedToShowFullScreenContent(AdError error) {}

    public void onAdShowedFullScreenContent() {}
}
