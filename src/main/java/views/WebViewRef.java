/*
 * Weak reference typed to WebView, so the view can still be garbage collected.
 */
package views;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public final class WebViewRef extends WeakReference<WebView> {
    public WebViewRef(WebView webView) {
        super(webView);
    }
}
