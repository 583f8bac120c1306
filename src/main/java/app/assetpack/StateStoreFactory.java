/*
 * Factory that returns a new, empty ExtractionStateStore on each create call; the constructor
 * argument is ignored.
 */
package app.assetpack;

import common.Factory;

public class StateStoreFactory implements Factory {
    public StateStoreFactory(int i) {}

    @Override
    public Object create() {
        return new ExtractionStateStore();
    }
}
