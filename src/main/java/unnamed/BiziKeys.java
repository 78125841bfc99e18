/*
 * decode only casts its argument to String, with no conversion.
 */
package unnamed;

public class BiziKeys {
    public static String decode(Object obj) {
        return (String) obj;
    }
}
