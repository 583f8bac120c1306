/* Stand-in for an ad SDK that is not served here (see README, "Stand-ins"): no ads are fetched; loads succeed
 * on the main thread so the app's own flow goes on, and a shown ad is a plain placeholder. */
package com.mbridge.msdk.out;

/** One delivered native ad: the texts the app binds, and no image. */
public class Campaign {
    public String getImageUrl() {
        return "";
    }

    public String getAppName() {
        return "Ad";
    }

    public String getAppDesc() {
        return "Placeholder ad";
    }
}
