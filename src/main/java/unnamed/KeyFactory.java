/*
 * create returns a new factory and createCodec a new KeyCodec on each call, and no state is kept
 * between calls.
 */
package unnamed;

/** Makes the named codecs of one secret. */
public class KeyFactory {

    private KeyFactory() {
    }

    public static KeyFactory create(String secret) {
        return new KeyFactory();
    }

    public <T> KeyCodec<T> createCodec(String name) {
        return new KeyCodec<>();
    }
}
