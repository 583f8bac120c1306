/*
 * Fans one event out to every EventObserver in owner.i. When the task runs it walks that
 * collection and, for each listener, queues a separate y0_2 task through owner.d that calls
 * onEvent with the stored event.
 */
package analytics.flurry;

import com.flurry.sdk.a3_2;
import com.flurry.sdk.y0_2;

import java.util.Iterator;

public final class ListenerNotifyTask extends y0_2 {
    public final a3_2 owner;
    public final Object event;

    public ListenerNotifyTask(a3_2 owner, Object event) {
        super();
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void a() {
        for (Iterator iterator = this.owner.i.iterator(); iterator.hasNext();) {
            // The cast throws ClassCastException if owner.i holds anything that is not an
            // EventObserver.
            final EventObserver listener = (EventObserver) iterator.next();
            this.owner.d(new y0_2() {
                @Override
                public final void a() {
                    listener.onEvent(ListenerNotifyTask.this.event);
                }
            });
        }
    }
}
