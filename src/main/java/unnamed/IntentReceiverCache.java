/*
 * xorDecode returns its argument cast to String; null passes through.
 */
package unnamed;

public class IntentReceiverCache {
    public static String xorDecode(Object obj) {
        return (String) obj;
    }
}
