/*
 * Weak reference to a View, so holding it does not keep the view from garbage collection.
 */
package views;

import android.view.View;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class ViewRef extends WeakReference<View> {
    public ViewRef(View view) {
        super(view);
    }

    public ViewRef(WebView view) {
        super(view);
    }
}
