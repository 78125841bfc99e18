/*
 * decode returns its argument cast to String; null passes through.
 */
package unnamed;

public class HighKeys {
    public static String decode(Object obj) {
        return (String) obj;
    }
}
