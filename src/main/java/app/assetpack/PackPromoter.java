/*
 * Promotes an extracted pack by renaming its directory to the target version's directory. It then
 * submits a type-4 TaskRunnable to the executor, records the promotion with the scheduler, resets
 * the pack's progress in the state store and tells the notifier. Each failure throws an
 * ExtractionException carrying the session id, and the extraction loop uses that id to fail the
 * session.
 */
package app.assetpack;

import java.io.File;
import java.util.concurrent.Executor;

import common.Provider;

/**
 * Handler for {@link PromotePackTask}s.
 *
 * It moves a pack's files from the source version directory to the target version directory.
 */
public final class PackPromoter {

    public final com.google.android.play.core.assetpacks.c_2 files;
    public final Provider<ExtractionNotifier> serviceSupplier;
    public final TaskScheduler taskQueue;
    public final Provider<Executor> executorSupplier;
    public final ExtractionStateStore stateStore;

    public PackPromoter(com.google.android.play.core.assetpacks.c_2 files, Provider<ExtractionNotifier> serviceSupplier, TaskScheduler taskQueue, Provider<Executor> executorSupplier, ExtractionStateStore stateStore) {
        this.files = files;
        this.serviceSupplier = serviceSupplier;
        this.taskQueue = taskQueue;
        this.executorSupplier = executorSupplier;
        this.stateStore = stateStore;
    }

    public final void promote(PromotePackTask task) {

        // Both directories come from the same lookup with the same pack and slice tag; they differ
        // only in version.
        File sourceDir = this.files.n(task.packName, task.sourceVersion, task.sliceTag);
        if (!sourceDir.exists()){
            // The session id is passed as the error code, so the loop fails and reports this
            // session.
            throw new ExtractionException(String.format("Cannot find pack files to promote for pack %s at %s", task.packName, sourceDir.getAbsolutePath()), task.sessionId);
        }
        File targetDir = this.files.n(task.packName, task.targetVersion, task.sliceTag);
        targetDir.mkdirs();
        if (!sourceDir.renameTo(targetDir)){
            throw new ExtractionException(String.format("Cannot promote pack %s from %s to %s", task.packName, sourceDir.getAbsolutePath(), targetDir.getAbsolutePath()), task.sessionId);
        }
        // The follow-up runs on the executor thread, so it may still be running while the steps
        // below record the promotion and notify.
        this.executorSupplier.get().execute(new TaskRunnable(this, task));
        this.taskQueue.markPackPromoted(task.packName, task.targetVersion, task.sliceTag);
        // addPack sets this pack's progress entry back to 0.0.
        this.stateStore.addPack(task.packName);
        this.serviceSupplier.get().onPackPromoted(task.sessionId, task.packName);
    }
}
