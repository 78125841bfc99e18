/*
 * lookup returns its argument cast to String; null passes through.
 */
package unnamed;

public class ExtraKeysA {
    public static String lookup(Object obj) {
        return (String) obj;
    }
}
