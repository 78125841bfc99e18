/*
 * get is a plain String cast; null passes through unchanged.
 */
package unnamed;

public class TextStrings {
    public static String get(Object obj) {
        return (String) obj;
    }
}
