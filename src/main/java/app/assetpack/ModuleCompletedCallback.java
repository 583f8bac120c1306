/*
 * Callback for a notifyModuleCompleted call. On error it marks its tracked operation done with the
 * tracker, logs the bundle's error code and sends the same notification again with one fewer
 * retry, stopping once the count reaches zero.
 */
package app.assetpack;

import android.os.Bundle;

import tasks.CompletionSource;

public final class ModuleCompletedCallback extends com.google.android.play.core.assetpacks.a_2<Void> {

    public final AssetPackServiceClient service;
    public final int sessionId;
    public final String packName;
    public final int retryCount;

    public ModuleCompletedCallback(AssetPackServiceClient service, CompletionSource completedTask, int sessionId, String packName, int retryCount) {
        super(service, completedTask);
        this.service = service;
        this.sessionId = sessionId;
        this.packName = packName;
        this.retryCount = retryCount;
    }

    @Override
    public final void zzd(Bundle bundle) {
        this.service.tracker.markDone(this.a);
        int errorCode = bundle.getInt("error_code");
        AssetPackServiceClient.logger.error("onError(%d), retrying notifyModuleCompleted...", errorCode);
        // For example, a starting count of 2 allows at most two more sends if every one fails,
        // with counts 1 and then 0; a callback holding 0 only logs.
        if (retryCount > 0){
            this.service.notifyModuleCompleted(this.sessionId, this.packName, retryCount - 1);
        }
    }
}
