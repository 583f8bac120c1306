package app.download;

import player.ServiceInjector;

import app.component.ComponentMarker;

/**
 * Aggregates the injection contracts implemented by this component.
 */
public abstract class HiltServiceEntryPoint implements ServiceInjector, ComponentMarker {
}
