/*
 * decode returns its argument as a String; other types throw ClassCastException.
 */
package unnamed;

public class StringDecoder {
    public static String decode(Object obj) {
        return (String) obj;
    }
}
