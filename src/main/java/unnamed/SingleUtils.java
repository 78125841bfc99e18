/*
 * Non-instantiable class with no members besides its private constructor.
 */
package unnamed;

public final class SingleUtils {
    private SingleUtils() {
        // private constructor
    }
}
