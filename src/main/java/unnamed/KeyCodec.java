package unnamed;

public class KeyCodec<T> {
    public static String decode(Object obj) {
        return (String) obj;
    }
}
