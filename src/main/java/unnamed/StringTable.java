/*
 * text casts the given object to String, unchanged.
 */
package unnamed;

public class StringTable {
    public static String text(Object obj) {
        return (String) obj;
    }
}
