package app.download;

import app.component.ComponentMarker;
import app.retained.RetainedInjector;

/**
 * Aggregates the injection contracts implemented by this component.
 */
public abstract class HiltActivityEntryPoint implements
        RetainedInjector,
        dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3,
        ComponentMarker {
}
