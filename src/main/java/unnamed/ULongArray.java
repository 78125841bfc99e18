/*
 * Backed by a plain long[]: constructorImpl allocates zeros, and set writes one slot by index.
 */
package unnamed;

public final class ULongArray {
    private ULongArray() {
    }

    public static long[] constructorImpl(int size) {
        return new long[size];
    }

    public static void set(long[] array, int index, long value) {
        array[index] = value;
    }
}
