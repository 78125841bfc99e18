/*
 * convert reads only the first two entries and truncates the first to int, so {3.7, 2.5} gives
 * size 3 and radius 2.5; a shorter array throws.
 */
package unnamed;

public final class Converter {
    private Converter() {
    }

    /** Turns built {size, radius} values into a parameter. */
    public static ParamFactory convert(double[] values) {
        return ParamFactory.create((int) values[0], values[1]);
    }
}
