package app.timing;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.common.Checks;

/**
 * Measures elapsed time in nanoseconds using {@link System#nanoTime} as its time source.
 * Time only counts while the stopwatch is running.
 */
public final class Stopwatch {

    /**
     * True from start() until reset(); while false, elapsed time reads as zero.
     */
    public boolean isRunning;

    /**
     * Holds System.nanoTime() from the last start(). Only differences from it mean anything, and
     * only while running.
     */
    public long startTick;

    public Stopwatch() {

    }

    /**
     * Starts the stopwatch.
     *
     * @return this {@code Stopwatch} instance
     */
    public Stopwatch start() {
        // Calling start() twice fails this check instead of restarting. Call reset() first to
        // begin a new run.
        Checks.checkState(!this.isRunning, "This stopwatch is already running.");
        this.isRunning = true;
        int marker = TickSource.marker;
        this.startTick = System.nanoTime();
        return this;
    }

    /**
     * Places the stopwatch in a stopped state, so that it reports no elapsed time.
     *
     * @return this {@code Stopwatch} instance
     */
    public Stopwatch reset() {
        // startTick keeps its old value but is not read until the next start() overwrites it.
        isRunning = false;
        return this;
    }

    private long elapsedNanos() {
        int marker;
        long delta = 0L;
        if (isRunning) {
            marker = TickSource.marker;
            // Subtracting ticks stays correct even if nanoTime wraps around.
            delta += System.nanoTime() - startTick;
        }
        return delta;
    }

    /**
     * Returns the current elapsed time shown on this stopwatch, expressed in the desired {@link
     * TimeUnit}.
     */
    public long elapsed(TimeUnit desiredUnit) {
        // convert truncates, so 1,999,999 ns read in MILLISECONDS gives 1.
        return desiredUnit.convert(this.elapsedNanos(), TimeUnit.NANOSECONDS);
    }

    /**
     * Returns the elapsed time in the largest unit that holds at least one whole unit,
     * followed by that unit's abbreviation.
     */
    @Override
    public String toString() {
        long nanos = this.elapsedNanos();

        TimeUnit unit = chooseUnit(nanos);
        // For example, 1,500,000,000 ns picks SECONDS, divides by 1,000,000,000 and gives 1.5,
        // shown as "1.500 s".
        double value = (double) nanos / TimeUnit.NANOSECONDS.convert(1, unit);

        int marker = TickSource.marker;
        // Locale.ROOT keeps '.' as the decimal point. %.4g rounds to four significant digits, so
        // 59,999,999,999 ns prints "60.00 s".
        return String.format(Locale.ROOT, "%.4g",value) + " " + abbreviate(unit);
    }


    /**
     * Units are tried from largest to smallest, and the first that holds one whole unit wins. Zero
     * or negative nanos end at NANOSECONDS.
     */
    private static TimeUnit chooseUnit(long nanos) {
        if (TimeUnit.DAYS.convert(nanos, TimeUnit.NANOSECONDS) > 0L) {
            return TimeUnit.DAYS;
        }
        if (TimeUnit.HOURS.convert(nanos, TimeUnit.NANOSECONDS) > 0L) {
            return TimeUnit.HOURS;
        }
        if (TimeUnit.MINUTES.convert(nanos, TimeUnit.NANOSECONDS) > 0L) {
            return TimeUnit.MINUTES;
        }
        if (TimeUnit.SECONDS.convert(nanos, TimeUnit.NANOSECONDS) > 0L) {
            return TimeUnit.SECONDS;
        }
        if (TimeUnit.MILLISECONDS.convert(nanos, TimeUnit.NANOSECONDS) > 0L) {
            return TimeUnit.MILLISECONDS;
        }
        if (TimeUnit.MICROSECONDS.convert(nanos, TimeUnit.NANOSECONDS) > 0L) {
            return TimeUnit.MICROSECONDS;
        }
        return TimeUnit.NANOSECONDS;
    }

    private static String abbreviate(TimeUnit unit) {
        switch (unit) {
            case NANOSECONDS:
                return "ns";
            case MICROSECONDS:
                return "\u03bcs";
            case MILLISECONDS:
                return "ms";
            case SECONDS:
                return "s";
            case MINUTES:
                return "min";
            case HOURS:
                return "h";
            case DAYS:
                return "d";
        }
        // All seven TimeUnit constants return above, and the throw ends the method because the
        // switch has no default.
        throw new AssertionError();
    }
}
