package unnamed;

public class DialogBuilder {
    public static String decode(Object obj) {
        return (String) obj;
    }
}
