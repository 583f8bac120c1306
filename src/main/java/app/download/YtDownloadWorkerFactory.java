/*
 * Creates YtDownloadWorker instances for WorkManager's assisted injection. WorkManager passes in
 * the context and parameters, and the download record repository is drawn from the held
 * application component.
 */
package app.download;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.tech.downloader.worker.YtDownloadWorker;
import com.tech.downloader.worker.YtDownloadWorker_AssistedFactory;

/**
 * Assisted factory that creates {@link YtDownloadWorker} instances.
 */
public class YtDownloadWorkerFactory implements YtDownloadWorker_AssistedFactory {

  public final AppComponentImpl componentImpl;

  public YtDownloadWorkerFactory(AppComponentImpl component)
  {
    this.componentImpl = component;

  }

  @Override
  public ListenableWorker create(Context context, WorkerParameters params) {

    // The repository is fetched from the component on each create call instead of being stored in
    // this factory.
    return new YtDownloadWorker(context, params, componentImpl.singletonComponent.provideDownloadRecordRepository());
  }
}
