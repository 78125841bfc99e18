/*
 * decode returns its argument cast to String; a non-String throws ClassCastException.
 */
package unnamed;

public class Beauty4Keys {
    public static String decode(Object obj) {
        return (String) obj;
    }
}
