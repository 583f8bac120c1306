/*
 * Keeps a per-pack progress map. Adding a pack records its value as 0.0, or resets it to 0.0,
 * under the store's lock.
 */
package app.assetpack;

import java.util.HashMap;
import java.util.Map;

public final class ExtractionStateStore {
    public final Map<String, Double> states;

    public ExtractionStateStore() {
        states = new HashMap<String, Double>();
    }

    public final synchronized void addPack(String packName) {
        states.put(packName, 0.0);
    }
}
