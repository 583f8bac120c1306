package app.download;

import com.tech.downloader.App;

/**
 * Injector interface for an {@link App} instance.
 */
public interface AppInjector {
    /**
     * Injects dependencies into the provided {@link App} instance.
     *
     * @param app The Application instance to inject into.
     */
    void inject(App app);
}
