/*
 * Marks tracked sessions as visible and sends them the serialized view hierarchy, but only when
 * that hierarchy differs from the last one stored on the state provider. doInBackground compares
 * and serializes, and onPostExecute forwards the result. dispatchResult then updates the matching
 * sessions and starts the queue's next task.
 */
package app.visibility;

import android.text.TextUtils;

import java.util.Collection;
import java.util.HashSet;

import org.json.JSONObject;

import app.json.JsonUtils;
import app.publish.StatePublisher;
import app.session.ScriptBridge;
import app.session.SessionRegistry;
import app.tracking.TrackedSession;
import app.tree.TreeStateHolder;

/**
 * Task for handling view visible state
 */
public class ViewVisibleTask extends ViewStateTask {
    public ViewVisibleTask(QueuedTask.StateProvider geo, HashSet<String> viewList, JSONObject rootView, long timestampSnapshot) {
        super(geo, viewList, rootView, timestampSnapshot);
    }

    /**
     * Completion callback
     *
     * @param result the serialized view hierarchy, or null when it has not changed
     */
    @Override
    public void onPostExecute(Object result) {
        String output = (String) result;
        dispatchResult(output);
    }

    @Override
    public void dispatchResult(final String serialized) {
        // A null result from an unchanged hierarchy, or an empty string, skips every session
        // update. The queue still advances after that.
        if (!TextUtils.isEmpty(serialized)) {
            SessionRegistry manager = SessionRegistry.instance;
            if (manager != null) {
                Collection<TrackedSession> all = manager.sessions();
                for (final TrackedSession visitor : all) {
                    if (sessionIds.contains(visitor.id)) {
                        StatePublisher state = visitor.publisher;
                        // Unlike the hidden task, the current ad state is not checked. Every
                        // matching session whose last update is not newer than this task's
                        // snapshot is set visible and resent the hierarchy, even if it is already
                        // visible.
                        if (timestamp >= state.lastUpdate) {
                            state.adState = StatePublisher.AdState.AD_STATE_VISIBLE;
                            ScriptBridge.INSTANCE.call(state.target(), "setNativeViewHierarchy", serialized);
                        }
                    }
                }
            }
        }

        // The listener must be a TaskQueue, or the cast throws. Clearing current before startNext
        // releases this task before the next one begins.
        QueuedTask.Listener callback = listener;
        if (callback != null) {
            TaskQueue ref = (TaskQueue) callback;
            ref.current = null;
            ref.startNext();
        }
    }

    /**
     * Prepare view data in background
     *
     * @param objects unused
     * @return the serialized view hierarchy, or null when it equals the last one stored
     */
    @Override
    public Object doInBackground(Object[] objects) {
        String serialized = null;
        // The state provider must be a TreeStateHolder, or the cast throws. lastJson is replaced
        // only when the content differs, so a later snapshot equal to this one returns null and
        // sends nothing.
        if (!JsonUtils.sameContent(json, ((TreeStateHolder) stateProvider).lastJson)) {
            ((TreeStateHolder) stateProvider).lastJson = json;
            serialized = json.toString();
        }
        return serialized;
    }
}
