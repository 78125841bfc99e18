/*
 * decode returns its argument cast to String; null passes through.
 */
package unnamed;

public class MessageCodec {
    public static String decode(Object obj) {
        return (String) obj;
    }
}
