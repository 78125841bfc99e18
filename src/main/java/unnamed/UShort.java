/*
 * Wraps a single short value; the static helper and unboxImpl both return that value unchanged.
 */
package unnamed;

public final class UShort {
    private final short data;

    public UShort(short data) {
        this.data = data;
    }

    public static short constructorImpl(short data) {
        return data;
    }

    public short unboxImpl() {
        return data;
    }
}
