package app.assetpack;

import java.util.concurrent.atomic.AtomicBoolean;

import common.Logger;
import common.Provider;

/**
 * Holds the handlers for each kind of {@link ExtractionTask} taken from an {@link ExtractionTaskSource}.
 *
 * The {@link #looping} flag keeps more than one extraction loop from running at a time.
 */
public final class ExtractorLooper {
    public static final Logger logger = new Logger("ExtractorLooper");
    /**
     * Field names do not match their handler types. The dispatch in TaskRunnable pairs each task
     * class with its handler by type, not by name.
     */
    public final ExtractionHandler handler;
    public final CopyHandler fileTasks;
    public final VerifyHandler downloadTasks;
    public final PatchHandler verifyTasks;
    public final RemoveHandler promoteTasks;
    public final PackPromoter deleteTasks;
    public final ExtractionTaskSource taskProvider;
    public final Provider<ExtractionNotifier> serviceSupplier;
    public final TaskScheduler taskQueue;
    /**
     * Set by compareAndSet when a loop starts. It is cleared only when the task source returns no
     * task.
     */
    public final AtomicBoolean looping;

    public ExtractorLooper(TaskScheduler taskQueue, Provider<ExtractionNotifier> serviceSupplier, ExtractionHandler handler, CopyHandler fileTasks, VerifyHandler downloadTasks, PatchHandler verifyTasks, RemoveHandler promoteTasks, PackPromoter deleteTasks, ExtractionTaskSource taskProvider) {
        this.taskQueue = taskQueue;
        this.serviceSupplier = serviceSupplier;
        this.handler = handler;
        this.fileTasks = fileTasks;
        this.downloadTasks = downloadTasks;
        this.verifyTasks = verifyTasks;
        this.promoteTasks = promoteTasks;
        this.deleteTasks = deleteTasks;
        this.taskProvider = taskProvider;
        this.looping = new AtomicBoolean(false);
    }

    /**
     * Schedules the error report steps for a session; failures while doing so are only logged.
     */
    public final void reportError(int sessionId, Exception e) {
        try {
            // Both report steps use the same id. If the first throws, the second is not scheduled.
            this.taskQueue.schedule(new ErrorReportTask(this.taskQueue, sessionId, 1));
            this.taskQueue.schedule(new ErrorReportTask(this.taskQueue, sessionId, 0));
        } catch (ExtractionException err){
            logger.error("Error during error handling: %s", e.getMessage());
        }
    }
}
