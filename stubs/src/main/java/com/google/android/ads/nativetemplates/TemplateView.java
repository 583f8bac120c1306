/* Stand-in for an ad SDK that is not served here (see README, "Stand-ins"): no ads are fetched; loads succeed
 * on the main thread so the app's own flow goes on, and a shown ad is a plain placeholder. */
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import stubs.ads.Placeholder;

/** Shows a native ad as the plain placeholder, on the style's background. */
public class TemplateView extends FrameLayout {
    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeTemplateStyle styles) {
        if (styles.mainBackgroundColor != null) setBackground(styles.mainBackgroundColor);
    }

    public void setNativeAd(NativeAd ad) {
        removeAllViews();
        addView(Placeholder.view(getContext()));
    }
}
