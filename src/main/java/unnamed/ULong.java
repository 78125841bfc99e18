/*
 * Holds a long; values above Long.MAX_VALUE appear negative in the signed field.
 */
package unnamed;

public final class ULong {
    private final long data;

    public ULong(long data) {
        this.data = data;
    }

    public static long constructorImpl(long data) {
        return data;
    }

    public long unboxImpl() {
        return data;
    }
}
