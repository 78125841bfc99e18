package unnamed;

public class AppContext {
    public static String decode(Object obj) {
        return (String) obj;
    }

    public static String resolve(Object obj) {
        return (String) obj;
    }
}
