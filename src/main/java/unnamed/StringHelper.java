/*
 * text returns its argument cast to String, null staying null.
 */
package unnamed;

public class StringHelper {
    public static String text(Object obj) {
        return (String) obj;
    }
}
