/*
 * Casts its argument to String and returns it unchanged; null passes through and any other type
 * throws ClassCastException.
 */
package unnamed;

public class AppStrings {
    public static String resolve(Object obj) {
        return (String) obj;
    }
}
