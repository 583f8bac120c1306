/*
 * Holds a shared integer default of zero for counter code.
 */
package counters;

public final class Constants {
    public static final int DEFAULT_VALUE = 0;
}
