/*
 * get casts its argument to String and returns it unchanged.
 */
package unnamed;

public class CodeErrorMessages {
    public static String get(Object obj) {
        return (String) obj;
    }
}
