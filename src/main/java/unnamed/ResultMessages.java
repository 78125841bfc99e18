/*
 * Both methods simply cast their argument to String, null passing through.
 */
package unnamed;

public class ResultMessages {
    public static String getText(Object obj) {
        return (String) obj;
    }

    public static String lookup(Object obj) {
        return (String) obj;
    }
}
