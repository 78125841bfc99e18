/*
 * Wraps an EffectContext and, on each build call, returns a new two-element double array with the
 * size first and the radius second.
 */
package unnamed;

/** Builds an effect's base values, {size, radius}, from its context. */
public final class EffectParams {
    private final EffectContext context;

    public EffectParams(EffectContext context) {
        this.context = context;
    }

    public double[] build() {
        return new double[] {context.getSize(), context.getRadius()};
    }
}
