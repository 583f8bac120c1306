/*
 * Shares one static RetryCounter built with 3; isEnabled returns its d().
 */
package counters;

import g8.RetryCounter;

public final class CounterHolder {
    public static RetryCounter counter = new RetryCounter(3);

    public static boolean isEnabled() {
        return counter.d();
    }
}
