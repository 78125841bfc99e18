/*
 * Only stores its constructor arguments in package-visible final fields for other code in the
 * package to read. The params array is kept as passed, so an array a caller hands over as the
 * varargs argument stays shared.
 */
package unnamed;

/** An effect of one type drawn on a shape of the context's size, with its parameters in order. */
public class BaseEffect {
    final EffectContext context;
    final EffectType type;
    final boolean enableTriangulate;
    final double cornerRadiusRatio;
    final ParamFactory[] params;

    public BaseEffect(EffectContext context, EffectType type, boolean enableTriangulate, double cornerRadiusRatio,
            ParamFactory... params) {
        this.context = context;
        this.type = type;
        this.enableTriangulate = enableTriangulate;
        this.cornerRadiusRatio = cornerRadiusRatio;
        this.params = params;
    }
}
