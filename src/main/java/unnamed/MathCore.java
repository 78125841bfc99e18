/*
 * Absolute values and rounding. roundToInt clamps to the int range, so 3e10 gives
 * Integer.MAX_VALUE, and NaN throws IllegalArgumentException.
 */
package unnamed;

public class MathCore {
    MathCore() {
    }

    public static int abs(int n) {
        return Math.abs(n);
    }

    public static long abs(long n) {
        return Math.abs(n);
    }

    public static int roundToInt(double x) {
        return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, roundToLong(x)));
    }

    public static long roundToLong(double x) {
        if (Double.isNaN(x)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(x);
    }
}
