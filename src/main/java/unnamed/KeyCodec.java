package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Seals values as AES-encrypted JSON in Base64 under its key, and opens them again. */
public class KeyCodec<T> {
    public static String decode(Object obj) {
        return (String) obj;
    }

    private final SecretKeySpec key;

    KeyCodec(byte[] key) {
        this.key = new SecretKeySpec(key, "AES");
    }

    private byte[] crypt(int mode, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, key);
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String encode(T value) {
        byte[] json = Call.GSON.toJson(value).getBytes(StandardCharsets.UTF_8);
        return Base64.getEncoder().encodeToString(crypt(Cipher.ENCRYPT_MODE, json));
    }

    @SuppressWarnings("unchecked")
    public T decodeValue(String text) {
        byte[] json = crypt(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(text));
        return (T) Call.GSON.fromJson(new String(json, StandardCharsets.UTF_8), Object.class);
    }
}
