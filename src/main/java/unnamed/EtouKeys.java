/*
 * Returns its argument cast to String; null passes through unchanged.
 */
package unnamed;

public class EtouKeys {
    public static String decode(Object obj) {
        return (String) obj;
    }
}
