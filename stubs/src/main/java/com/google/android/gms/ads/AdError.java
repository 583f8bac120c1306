/* Stand-in for an ad SDK that is not served here (see README, "Stand-ins"): no ads are fetched; loads succeed
 * on the main thread so the app's own flow goes on, and a shown ad is a plain placeholder. */
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
