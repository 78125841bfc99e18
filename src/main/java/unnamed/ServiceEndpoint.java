/*
 * Both methods return their argument cast to String, unchanged.
 */
package unnamed;

public class ServiceEndpoint {
    public static String decode(Object obj) {
        return (String) obj;
    }

    public static String xorText(Object obj) {
        return (String) obj;
    }
}
