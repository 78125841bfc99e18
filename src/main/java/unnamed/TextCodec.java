/*
 * decode casts its argument to String and returns it.
 */
package unnamed;

public class TextCodec {
    public static String decode(Object obj) {
        return (String) obj;
    }
}
