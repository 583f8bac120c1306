package app.download;

import com.tech.downloader.advertisement.AppOpenManager;

import app.component.ComponentMarker;
import app.global.GlobalEntryPoint;
import app.global.GlobalInjector;

/**
 * Aggregates the injection contracts implemented by this component,
 * including the {@link AppInjector}.
 */
public abstract class HiltAppOpenEntryPoint implements
        AppInjector,
        AppOpenManager.PrefEntryPoint,
        GlobalInjector,
	    GlobalEntryPoint,
        dagger.hilt.android.internal.managers.c_2.a_2,
        dagger.hilt.android.internal.managers.g_2.a_2,
	    ComponentMarker {
}
