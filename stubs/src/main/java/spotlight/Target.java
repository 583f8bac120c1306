/* Stand-in for the coach-mark overlay library (see Overlay): one highlighted place, its shape and the view shown
 * over it. */
package spotlight;

import android.graphics.PointF;
import android.view.View;

public final class Target {
    public final PointF anchor;
    public final TargetConfig shape;
    public final View overlay;

    public Target(PointF anchor, TargetConfig shape, View overlay) {
        this.anchor = anchor;
        this.shape = shape;
        this.overlay = overlay;
    }
}
