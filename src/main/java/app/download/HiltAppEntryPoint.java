package app.download;

import app.activities.ActivityInjector;
import app.component.ComponentMarker;
import app.entries.ScopeEntries;
import app.screens.ScreenInjector;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/**
 * Aggregates the injection contracts implemented by this component,
 * including the {@link MainActivityInjector}.
 */
public abstract class HiltAppEntryPoint implements
        MainActivityInjector,
        ActivityInjector,
        ScreenInjector,
        ScopeEntries.ActivityEntry,
        HiltViewModelFactory.b_2,
        dagger.hilt.android.internal.managers.f_2.a_2,
        ComponentMarker {
}
