/*
 * Task whose a method removes one EventObserver from owner.i, the same collection that
 * ListenerNotifyTask walks to deliver events.
 */
package analytics.flurry;

import com.flurry.sdk.a3_2;
import com.flurry.sdk.y0_2;

public final class ListenerRemovalTask extends y0_2 {
    public final a3_2 owner;
    public final EventObserver listener;

    public ListenerRemovalTask(a3_2 owner, EventObserver listener) {
        super();
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void a() {
        this.owner.i.remove(this.listener);
    }
}
