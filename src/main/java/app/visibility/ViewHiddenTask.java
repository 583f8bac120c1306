/*
 * Marks tracked sessions as not visible, sends each one the serialized view hierarchy through the
 * script bridge, then hands control back to the task queue. doInBackground serializes the JSON
 * snapshot, and onPostExecute passes that string to dispatchResult. dispatchResult updates the
 * sessions whose ids this task carries, then starts the queue's next task.
 */
package app.visibility;

import java.util.Collection;
import java.util.HashSet;

import org.json.JSONObject;

import app.publish.StatePublisher;
import app.session.ScriptBridge;
import app.session.SessionRegistry;
import app.tracking.TrackedSession;

/**
 * Task for handling view hidden state
 */
public class ViewHiddenTask extends ViewStateTask {
    public ViewHiddenTask(QueuedTask.StateProvider geo, HashSet<String> viewList, JSONObject rootView, long timestampSnapshot) {
        super(geo, viewList, rootView, timestampSnapshot);
    }

    /**
     * Completion callback
     *
     * @param result the serialized view hierarchy
     */
    @Override
    public void onPostExecute(Object result) {
        String output = (String) result;
        dispatchResult(output);
    }

    @Override
    public void dispatchResult(final String serialized) {
        // With no registry instance, no session is touched, but the queue below still advances.
        SessionRegistry manager = SessionRegistry.instance;
        if (manager != null) {
            Collection<TrackedSession> all = manager.sessions();
            for (final TrackedSession visitor : all) {
                if (sessionIds.contains(visitor.id)) {
                    StatePublisher state = visitor.publisher;
                    // A session is skipped if its publisher was updated after this task's snapshot
                    // (for example, task timestamp 100 and lastUpdate 120). It is also skipped if
                    // it is already not visible, so a repeated hide sends nothing.
                    if (timestamp >= state.lastUpdate && state.adState != StatePublisher.AdState.AD_STATE_NOTVISIBLE) {
                        state.adState = StatePublisher.AdState.AD_STATE_NOTVISIBLE;
                        ScriptBridge.INSTANCE.call(state.target(), "setNativeViewHierarchy", serialized);
                    }
                }
            }
        }

        // The listener must be a TaskQueue, or the cast throws. current is cleared before
        // startNext, so the queue stops holding this finished task before it moves on.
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
     * @return the serialized view hierarchy
     */
    @Override
    public Object doInBackground(Object[] objects) {
        return json.toString();
    }
}
