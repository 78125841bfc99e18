/*
 * text returns its argument cast to String; null passes through.
 */
package unnamed;

public class LabelSource {
    public static String text(Object obj) {
        return (String) obj;
    }
}
