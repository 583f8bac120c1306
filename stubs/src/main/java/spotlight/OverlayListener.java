/* Stand-in for the coach-mark overlay library (see Overlay): told when the overlay starts and ends. */
package spotlight;

public interface OverlayListener {
    void onStarted();

    void onEnded();
}
