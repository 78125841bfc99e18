/*
 * decode only casts its argument to String, nothing more.
 */
package unnamed;

public class StringDecoderC {
    public static String decode(Object obj) {
        return (String) obj;
    }
}
