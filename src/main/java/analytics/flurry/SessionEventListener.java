/*
 * Turns a SessionEndEvent into a b2_2, wraps it in a WrappedFrame with 0 and submits it to
 * c1_2.a().b. Null events are ignored.
 */
package analytics.flurry;

import com.flurry.sdk.b2_2;
import com.flurry.sdk.c1_2;

public final class SessionEventListener implements EventObserver {

    @Override
    public final void onEvent(Object event) {
        final SessionEndEvent sessionEndEvent = (SessionEndEvent) event;
        if (sessionEndEvent == null) {
            return;
        }
        final b2_2 eventFactory = new b2_2(sessionEndEvent);
        c1_2.a().b(new WrappedFrame(eventFactory, 0));
    }
}
