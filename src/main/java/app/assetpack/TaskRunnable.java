/*
 * Packs one of nine deferred actions into a Runnable. Each constructor fixes taskType and stores
 * its two arguments, and run casts them back according to that type. Type 0 is the extraction
 * loop, which takes tasks from the looper's source and passes each to its handler until none is
 * left. Types 1 to 4 forward a pack state, an intent, or follow-up work after patching or
 * promotion. Types 5 to 7 pass Play task outcomes to listener entries, and the default case
 * resumes a waiter. A case that does not match its constructor fails on the cast.
 */
package app.assetpack;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.play.core.assetpacks.AssetPackState;

import java.util.Objects;

import async.ResumeDispatcher;
import async.Waiter;
import base.UnitValue;

/**
 * Runs one of several actions, chosen by {@link #taskType}, on the two stored arguments.
 */
public final class TaskRunnable implements Runnable {

    public final int taskType;
    public final Object firstArg;
    public final Object secondArg;

    public TaskRunnable(AssetPackExtractor service, Bundle extras) {
        this.taskType = 0;
        this.firstArg = service;
        this.secondArg = extras;
    }

    public TaskRunnable(AssetPackExtractor service, AssetPackState packState) {
        this.taskType = 1;
        this.firstArg = service;
        this.secondArg = packState;
    }

    public TaskRunnable(com.google.android.play.core.assetpacks.h_2 helper, Intent intent) {
        this.taskType = 2;
        this.firstArg = helper;
        this.secondArg = intent;
    }

    public TaskRunnable(PatchHandler patchHandler, PatchTask patchTask) {
        this.taskType = 3;
        this.firstArg = patchHandler;
        this.secondArg = patchTask;
    }

    public TaskRunnable(PackPromoter promoter, PromotePackTask promoteTask) {
        this.taskType = 4;
        this.firstArg = promoter;
        this.secondArg = promoteTask;
    }

    /**
     * For types 5 to 7 the order is swapped: the listener entry goes in secondArg and the PlayTask
     * in firstArg.
     */
    public TaskRunnable(tasks.CompleteListenerEntry completeEntry, tasks.PlayTask task) {
        this.taskType = 5;
        this.secondArg = completeEntry;
        this.firstArg = task;
    }

    public TaskRunnable(tasks.FailureListenerEntry failureEntry, tasks.PlayTask task) {
        this.taskType = 6;
        this.secondArg = failureEntry;
        this.firstArg = task;
    }

    public TaskRunnable(tasks.SuccessListenerEntry successEntry, tasks.PlayTask task) {
        this.taskType = 7;
        this.secondArg = successEntry;
        this.firstArg = task;
    }

    public TaskRunnable(ResumeDispatcher dispatcher, Waiter waiter) {
        this.taskType = 8;
        this.firstArg = dispatcher;
        this.secondArg = waiter;
    }

    /**
     * The null check and the onSuccess call happen under one hold of the entry's lock, so code
     * that takes that lock cannot clear the listener between them.
     */
    private void deliverSuccess() {
        tasks.SuccessListenerEntry successEntry = (tasks.SuccessListenerEntry)this.secondArg;
        synchronized (successEntry.lock) {
            if (((tasks.SuccessListenerEntry)this.secondArg).listener != null)
                ((tasks.SuccessListenerEntry)this.secondArg).listener.onSuccess(((tasks.PlayTask)this.firstArg).getResult());
        }
    }

    @Override
    public void run() {
        switch (taskType) {
            case 0:
                AssetPackExtractor assetPackExtractor = (AssetPackExtractor) firstArg;
                Bundle bundle = (Bundle) secondArg;
                TaskScheduler scheduler = assetPackExtractor.scheduler;
                // The check task runs in place through the scheduler with the extras; a false
                // result skips the loop and the run ends.
                if ((Boolean) scheduler.schedule(new ExtractionCheckTask(scheduler, bundle, 1))) {
                    ExtractorLooper extractor = assetPackExtractor.looper;
                    Objects.requireNonNull(extractor);
                    ExtractorLooper.logger.debug("Run extractor loop");
                    // Only the caller that changes the flag from false to true runs the loop; a
                    // caller that runs at the same time logs and returns at once.
                    if (!extractor.looping.compareAndSet(false, true)) {
                        ExtractorLooper.logger.warn("runLoop already looping; return");
                        return;
                    }
                    else {
                        while (true) {
                            // task stays null when next() throws, so a failed fetch ends the loop
                            // just as an empty source does.
                            ExtractionTask task = null;
                            try {
                                task = extractor.taskProvider.next();
                            } catch (ExtractionException taskError) {
                                ExtractorLooper.logger.error("Error while getting next extraction task: %s", taskError.getMessage());
                                // A negative code, such as the -1 default, means no session is
                                // tied to the error, so nothing is failed or reported.
                                if (taskError.errorCode >= 0) {
                                    extractor.serviceSupplier.get().failSession(taskError.errorCode);
                                    extractor.reportError(taskError.errorCode, taskError);
                                }
                            }
                            if (task == null) {
                                // Clearing the flag before returning lets a later type-0 run start
                                // a new loop.
                                extractor.looping.set(false);
                                return;
                            }

                            try {

                                // Dispatch by runtime class. The handler field names differ from
                                // the tasks they serve; for example, verifyTasks handles PatchTask
                                // and deleteTasks handles PromotePackTask.
                                if (task instanceof ExtractionStepTask) {
                                    extractor.handler.handle((ExtractionStepTask) task);
                                } else if (task instanceof CopyTask) {
                                    extractor.fileTasks.handle((CopyTask) task);
                                } else if (task instanceof VerifyTask) {
                                    extractor.downloadTasks.handle((VerifyTask) task);
                                } else if (task instanceof PatchTask) {
                                    extractor.verifyTasks.handle((PatchTask) task);
                                } else if (task instanceof RemoveTask) {
                                    extractor.promoteTasks.handle((RemoveTask) task);
                                } else if (task instanceof PromotePackTask) {
                                    extractor.deleteTasks.promote((PromotePackTask) task);
                                } else {
                                    // An unknown task type is only logged, and the loop goes on to
                                    // the next task.
                                    ExtractorLooper.logger.error("Unknown task type: %s", task.getClass().getName());
                                }
                            } catch (Exception e) {
                                // Any handler exception fails and reports that task's session, and
                                // the loop then continues with the next task.
                                ExtractorLooper.logger.error("Error during extraction task: %s", e.getMessage());
                                extractor.serviceSupplier.get().failSession(task.sessionId);
                                extractor.reportError(task.sessionId, e);
                            }
                        }
                    }
                }
                return;
            case 1:
                ((AssetPackExtractor)firstArg).handleState((AssetPackState)secondArg);
                return;
            case 2:
                com.google.android.play.core.assetpacks.h_2 helper = (com.google.android.play.core.assetpacks.h_2)this.firstArg;
                helper.b.a(helper.c, (Intent)this.secondArg);
                return;
            case 3:
                PatchHandler patchHandler = (PatchHandler) firstArg;
                PatchTask patchTask = (PatchTask)secondArg;
                // Follow-up work after a patch: the handler's file object is given the pack name
                // and both versions.
                patchHandler.files.b(patchTask.packName, patchTask.sourceVersion, patchTask.targetVersion);
                return;
            case 4:
                PackPromoter promoter = (PackPromoter) firstArg;
                PromotePackTask promoteTask = (PromotePackTask)secondArg;
                // Follow-up that PackPromoter.promote submits, called with the pack name, target
                // version and slice tag.
                promoter.files.b(promoteTask.packName, promoteTask.targetVersion, promoteTask.sliceTag);
                return;
            case 5:
                tasks.CompleteListenerEntry completeEntry = (tasks.CompleteListenerEntry)secondArg;
                // Runs only if the entry still has a listener. It then removes the bound
                // callback's completion source from the registry the callback holds, taking the
                // entry's lock first and the registry's lock inside it.
                synchronized (completeEntry.lock) {
                    if (((tasks.CompleteListenerEntry)secondArg).listener != null) {
                        tasks.CompleteListenerEntry listenerEntry = (tasks.CompleteListenerEntry)secondArg;
                        callbacks.BoundCallback callback = listenerEntry.listener;
                        tasks.PlayTask task = (tasks.PlayTask)firstArg;
                        common.ListenerRegistry listenerRegistry = (common.ListenerRegistry)callback.first;
                        synchronized (listenerRegistry.lock) {
                            listenerRegistry.listeners.remove((tasks.CompletionSource)callback.second);
                        }
                    }
                }
                return;
            case 6:
                tasks.FailureListenerEntry failureEntry = (tasks.FailureListenerEntry)secondArg;
                synchronized (failureEntry.lock) {
                    if (((tasks.FailureListenerEntry)secondArg).listener != null) {
                        tasks.FailureListenerEntry listenerEntry = (tasks.FailureListenerEntry)secondArg;
                        tasks.FailureListener failureListener = listenerEntry.listener;
                        tasks.PlayTask task = (tasks.PlayTask)firstArg;
                        Exception exception;
                        // The exception is read under the task's own lock; onFailure then runs
                        // outside that lock but still inside the entry's lock.
                        synchronized (task.lock) {
                            exception = task.exception;
                        }
                        failureListener.onFailure(exception);
                    }
                }
                return;
            case 7:
                deliverSuccess();
                return;
            default:
                // The default case covers type 8 and resumes the waiter on the dispatcher with the
                // unit value.
                ResumeDispatcher dispatcher = (ResumeDispatcher) this.firstArg;
                ((Waiter)this.secondArg).resumeOn(dispatcher, UnitValue.INSTANCE);
        }
    }
}
