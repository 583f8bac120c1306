/*
 * Builds DbMigrationWorker instances for WorkManager's assisted injection. The context and
 * parameters come from WorkManager, and the download record repository comes from the application
 * component held by this factory.
 */
package app.download;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.tech.downloader.worker.DbMigrationWorker;
import com.tech.downloader.worker.DbMigrationWorker_AssistedFactory;

/**
 * Assisted factory that creates {@link DbMigrationWorker} instances.
 */
public class DbMigrationWorkerFactory implements DbMigrationWorker_AssistedFactory {

  public final AppComponentImpl componentImpl;

  public DbMigrationWorkerFactory(AppComponentImpl component)
  {
    this.componentImpl = component;

  }

  @Override
  public ListenableWorker create(Context context, WorkerParameters params) {

    // The repository is requested from the component on each create call rather than kept in a
    // field of this factory.
    return new DbMigrationWorker(context, params, componentImpl.singletonComponent.provideDownloadRecordRepository());
  }
}
