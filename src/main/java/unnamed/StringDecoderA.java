/*
 * Casts the given object to String and returns it unchanged.
 */
package unnamed;

public class StringDecoderA {
    public static String decode(Object obj) {
        return (String) obj;
    }
}
