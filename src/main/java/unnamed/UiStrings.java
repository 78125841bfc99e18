/*
 * Returns its argument cast to String; any other type throws ClassCastException.
 */
package unnamed;

public class UiStrings {
    public static String get(Object obj) {
        return (String) obj;
    }
}
