package unnamed;

public class BigEyeKeys {
    public static String decode(Object obj) {
        return (String) obj;
    }
}
