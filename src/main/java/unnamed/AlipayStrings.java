/*
 * getText hands back its argument cast to String, and any non-String throws ClassCastException.
 */
package unnamed;

public class AlipayStrings {
    public static String getText(Object obj) {
        return (String) obj;
    }
}
