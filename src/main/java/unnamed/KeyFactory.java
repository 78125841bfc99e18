package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/** Derives the keys of named codecs from one secret. */
public class KeyFactory {

    private final String secret;

    private KeyFactory(String secret) {
        this.secret = secret;
    }

    public static KeyFactory create(String secret) {
        return new KeyFactory(secret);
    }

    public <T> KeyCodec<T> createCodec(String name) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((secret + ":" + name).getBytes(StandardCharsets.UTF_8));
            return new KeyCodec<>(Arrays.copyOf(digest, 16));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
