/*
 * Static helpers that allocate a plain short array of a given size and store a value into it by
 * index.
 */
package unnamed;

public final class UShortArray {
    private UShortArray() {
    }

    public static short[] constructorImpl(int size) {
        return new short[size];
    }

    public static void set(short[] array, int index, short value) {
        array[index] = value;
    }
}
