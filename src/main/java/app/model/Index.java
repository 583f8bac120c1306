package app.model;

/**
 * Holds a single integer value; the second constructor argument is not stored.
 */
public class Index {
    /**
     * This is the only stored state, and it never changes after construction.
     */
    public final int value;

    public Index(int value, int unused) {
        this.value = value;
    }
}
