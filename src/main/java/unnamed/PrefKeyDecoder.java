/*
 * Returns its argument cast to String; a non-String throws ClassCastException.
 */
package unnamed;

public class PrefKeyDecoder {
    public static String decode(Object obj) {
        return (String) obj;
    }
}
