/*
 * Returns the given object cast to String; other types throw.
 */
package unnamed;

public class TextDecoder {
    public static String decode(Object obj) {
        return (String) obj;
    }
}
