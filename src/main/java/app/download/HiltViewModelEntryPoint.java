package app.download;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import app.component.ComponentMarker;

/**
 * Aggregates the injection contracts implemented by this component.
 */
public abstract class HiltViewModelEntryPoint implements
        HiltViewModelFactory.c_2,
        ComponentMarker {
}
