/*
 * key hands back its argument as a String, null staying null.
 */
package unnamed;

public class PrefKeys {
    public static String key(Object obj) {
        return (String) obj;
    }
}
