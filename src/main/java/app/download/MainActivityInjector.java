package app.download;

import com.tech.downloader.MainActivity;

/**
 * Injector interface for a {@link MainActivity}.
 */
public interface MainActivityInjector {
    /**
     * Performs injection on the given {@link MainActivity}.
     *
     * @param mainActivity The activity instance to be injected.
     */
    void inject(MainActivity mainActivity);
}
