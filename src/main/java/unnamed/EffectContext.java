/*
 * Immutable pair of an int size and a double radius, read by EffectParams to build its array.
 */
package unnamed;

/** The size of the shape an effect is drawn on and its corner radius. */
public final class EffectContext {
    private final int size;
    private final double radius;

    public EffectContext(int size, double radius) {
        this.size = size;
        this.radius = radius;
    }

    public int getSize() {
        return size;
    }

    public double getRadius() {
        return radius;
    }
}
