/* Stand-in for the coach-mark overlay library (see Overlay): the rounded rectangle cut around a target. */
package spotlight;

public final class TargetConfig {
    public final float height;
    public final float width;
    public final float radius;

    public TargetConfig(float height, float width, float radius) {
        this.height = height;
        this.width = width;
        this.radius = radius;
    }
}
