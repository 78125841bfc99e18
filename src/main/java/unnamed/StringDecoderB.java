/*
 * decode is a plain cast to String, with null passing through.
 */
package unnamed;

public class StringDecoderB {
    public static String decode(Object obj) {
        return (String) obj;
    }
}
