/*
 * text is a plain String cast of its argument.
 */
package unnamed;

public class StringPool {
    public static String text(Object obj) {
        return (String) obj;
    }
}
