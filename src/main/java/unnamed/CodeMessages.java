/*
 * decode and get are the same cast of the argument to String.
 */
package unnamed;

public class CodeMessages {
    public static String decode(Object obj) {
        return (String) obj;
    }

    public static String get(Object obj) {
        return (String) obj;
    }
}
