/*
 * Plain long addition and subtraction; overflow wraps as Java long arithmetic does.
 */
package unnamed;

public final class Durations {
    private Durations() {
    }

    public static long plus(long a, long b) {
        return a + b;
    }

    public static long minus(long a, long b) {
        return a - b;
    }
}
