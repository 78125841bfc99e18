/*
 * getText casts the given object to String and returns it.
 */
package unnamed;

public class StringLookup {
    public static String getText(Object obj) {
        return (String) obj;
    }
}
