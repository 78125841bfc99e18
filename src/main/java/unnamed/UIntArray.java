/*
 * Plain int[] storage, zero-filled; an index outside the array throws
 * ArrayIndexOutOfBoundsException.
 */
package unnamed;

public final class UIntArray {
    private UIntArray() {
    }

    public static int[] constructorImpl(int size) {
        return new int[size];
    }

    public static void set(int[] array, int index, int value) {
        array[index] = value;
    }
}
