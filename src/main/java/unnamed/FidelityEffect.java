/*
 * Configures a BaseEffect of type FIDELITY from the shared EffectContext, deriving five parameter
 * sets from its size and radius. The second uses the larger of radius - 32 and half the radius, so
 * radius 100 gives 68 and radius 40 gives 20. The last two use radius / 8 and radius / 8 + 4.
 */
package unnamed;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class FidelityEffect extends BaseEffect {
    public FidelityEffect(EffectContext context,
            boolean enableTriangulate, double cornerRadiusRatio) {
        super(context,
                EffectType.FIDELITY,
                enableTriangulate,
                cornerRadiusRatio,
                ParamFactory.create(context.getSize(), context.getRadius()),
                ParamFactory.create(context.getSize(),
                        Math.max(context.getRadius() - 32.0, context.getRadius() * 0.5)),
                ParamFactory.wrap(Converter.convert(new EffectParams(context).build())),
                ParamFactory.create(context.getSize(),
                        context.getRadius() / 8.0),
                ParamFactory.create(context.getSize(),
                        context.getRadius() / 8.0 + 4.0));
    }
}
