/*
 * Callback type that adds nothing to its superclass; it is built from a service client and a
 * completion source.
 */
package app.assetpack;

import tasks.CompletionSource;

public final class ModuleExtractionTask extends com.google.android.play.core.assetpacks.a_2<Void> {
    public ModuleExtractionTask(AssetPackServiceClient service, CompletionSource task) {
        super(service, task);
    }
}
