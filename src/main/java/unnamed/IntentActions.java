package unnamed;

public class IntentActions {
    public static String get(Object obj) {
        return (String) obj;
    }

    public static String getString(Object obj) {
        return (String) obj;
    }

    public static String resolve(Object obj) {
        return (String) obj;
    }
}
