package unnamed;

public class AbstractPanel {
    public static String getText(Object obj) {
        return (String) obj;
    }
}
