/*
 * Unsigned bytes live in a plain byte[], zero-filled on creation; an out-of-range index in set
 * throws.
 */
package unnamed;

public final class UByteArray {
    private UByteArray() {
    }

    public static byte[] constructorImpl(int size) {
        return new byte[size];
    }

    public static void set(byte[] array, int index, byte value) {
        array[index] = value;
    }
}
