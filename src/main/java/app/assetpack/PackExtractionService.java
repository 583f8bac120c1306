/*
 * Holds what an extraction service works with: the context, a c_2 instance, a task handler and an
 * extraction store. It looks up the notification manager once, when constructed.
 */
package app.assetpack;

import android.app.NotificationManager;
import android.content.Context;

import androidx.annotation.VisibleForTesting;

import com.google.android.play.core.internal.n_2;

import common.Logger;

public final class PackExtractionService extends n_2 {

    public final Logger logger = new Logger("AssetPackExtractionService");
    public final Context context;
    public final com.google.android.play.core.assetpacks.c_2 packFiles;
    public final TaskHandler taskHandler;
    public final ExtractionStore extractionStore;
    @VisibleForTesting
    public final NotificationManager notificationManager;

    public PackExtractionService(Context context, com.google.android.play.core.assetpacks.c_2 packFiles, TaskHandler taskHandler, ExtractionStore extractionStore) {
        this.context = context;
        this.packFiles = packFiles;
        this.taskHandler = taskHandler;
        this.extractionStore = extractionStore;
        // "notification" is the service name that Context.NOTIFICATION_SERVICE holds, so the
        // result is cast to NotificationManager.
        this.notificationManager = (NotificationManager) this.context.getSystemService("notification");
    }
}
