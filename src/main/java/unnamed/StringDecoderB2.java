/*
 * Returns the argument cast to String; non-Strings throw ClassCastException.
 */
package unnamed;

public class StringDecoderB2 {
    public static String decode(Object obj) {
        return (String) obj;
    }
}
