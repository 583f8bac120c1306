/*
 * Converts a non-null c_2 event into a t2_2 built from its a, b and c plus a state code, and
 * submits it to c1_2.a().b after calling SdkState.check.
 */
package analytics.flurry;

import com.flurry.sdk.c1_2;
import com.flurry.sdk.c_2;
import com.flurry.sdk.t2_2;
import com.flurry.sdk.u2_2;

public final class SessionStartListener implements EventObserver {

    @Override
    public final void onEvent(Object event) {
        final c_2 sic = (c_2) event;
        if (sic != null) {
            SdkState.check();
            SessionSettings settings = sic.d;
            // State is 3 only when settings exist and are enabled; missing or disabled settings
            // give 1.
            int state = settings != null && settings.enabled ? 3 : 1;
            u2_2 evtData = new u2_2(sic.a, state, sic.b, sic.c);
            final t2_2 sessionEvent = new t2_2(evtData);
            c1_2.a().b(sessionEvent);
        }

        "SessionInfoData".concat(String.valueOf(sic));
    }
}
