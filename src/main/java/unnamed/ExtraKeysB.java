/*
 * lookup casts its argument to String; any non-String throws ClassCastException.
 */
package unnamed;

public class ExtraKeysB {
    public static String lookup(Object obj) {
        return (String) obj;
    }
}
