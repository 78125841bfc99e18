/*
 * An immutable size and radius pair, made only through create; wrap hands back the same instance
 * it is given.
 */
package unnamed;

/** One parameter of an effect: a radius for a shape of the given size. */
public final class ParamFactory {
    final int size;
    final double radius;

    private ParamFactory(int size, double radius) {
        this.size = size;
        this.radius = radius;
    }

    public static ParamFactory create(int size, double radius) {
        return new ParamFactory(size, radius);
    }

    public static ParamFactory wrap(ParamFactory param) {
        return param;
    }
}
