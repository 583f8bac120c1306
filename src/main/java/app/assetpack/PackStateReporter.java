/*
 * Forwards a pack state update only when the scheduler confirms the session. It runs a type-0
 * ExtractionCheckTask on the extras in place; if that returns true, it posts a type-1 TaskRunnable
 * with the state to the main handler and asks the notifier to refresh.
 */
package app.assetpack;

import android.os.Bundle;

import com.google.android.play.core.assetpacks.AssetPackState;

public final class PackStateReporter implements Runnable {
    public final AssetPackExtractor service;
    public final Bundle extras;
    public final AssetPackState packState;

    public PackStateReporter(AssetPackExtractor service, Bundle extras, AssetPackState packState) {
        this.service = service;
        this.extras = extras;
        this.packState = packState;
    }

    @Override
    public final void run() {
        AssetPackExtractor extractor = this.service;
        Bundle bundle = this.extras;
        AssetPackState state = this.packState;
        TaskScheduler scheduler = extractor.scheduler;
        boolean validSession = (boolean) scheduler.schedule(new ExtractionCheckTask(scheduler, bundle, 0));
        if (validSession) {
            extractor.mainHandler.post(new TaskRunnable(extractor, state));
            // refreshStates runs on this thread right away, so it can happen before the posted
            // handleState call runs.
            extractor.notifierProvider.get().refreshStates();
        }
    }
}
