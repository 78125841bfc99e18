/*
 * decode casts its argument to String and returns it; null stays null.
 */
package unnamed;

public class BaseInterface {
    public static String decode(Object obj) {
        return (String) obj;
    }
}
