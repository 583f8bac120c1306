/*
 * Holds one shared StateStoreFactory instance for the code that needs state stores.
 */
package app.assetpack;

public final class StateStoreHolder {
    public static final StateStoreFactory stateStoreProvider = new StateStoreFactory(0);
}
