/*
 * Holds an int; constructorImpl returns its argument unchanged, making no object.
 */
package unnamed;

public final class UInt {
    private final int data;

    public UInt(int data) {
        this.data = data;
    }

    public static int constructorImpl(int data) {
        return data;
    }

    public int unboxImpl() {
        return data;
    }
}
