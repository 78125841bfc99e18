/*
 * Wraps one byte; the unsigned value 255 is held as the signed byte -1.
 */
package unnamed;

public final class UByte {
    private final byte data;

    public UByte(byte data) {
        this.data = data;
    }

    public static byte constructorImpl(byte data) {
        return data;
    }

    public byte unboxImpl() {
        return data;
    }
}
