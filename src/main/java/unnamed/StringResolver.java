/*
 * resolve returns its argument cast to String; non-Strings throw.
 */
package unnamed;

public class StringResolver {
    public static String resolve(Object obj) {
        return (String) obj;
    }
}
