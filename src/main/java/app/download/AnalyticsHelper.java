package app.download;

import android.content.Context;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * Static helper around MobclickAgent events.
 */
public final class AnalyticsHelper {

    /**
     * Logs an analytics event and returns a new empty Bundle.
     *
     * @param ctx      the context
     * @param eventId  the event name
     * @param metadata the event attributes
     * @return empty Bundle
     */
    public static Bundle logEvent(Context ctx, String eventId, Map metadata) {
        MobclickAgent.onEvent(ctx,eventId,metadata);

        // A new empty Bundle is returned on every call. It is not built from metadata.
        return new Bundle();
    }

}
