/*
 * Both methods return the argument cast to String, with no lookup.
 */
package unnamed;

public class ConfirmTexts {
    public static String decode(Object obj) {
        return (String) obj;
    }

    public static String getText(Object obj) {
        return (String) obj;
    }
}
