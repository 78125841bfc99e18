package unnamed;

public class ReturnTypeUtils {
    public static String decode(Object obj) {
        return (String) obj;
    }
}
