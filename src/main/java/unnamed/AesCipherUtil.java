/*
 * Converts between byte arrays, hex text and strings, and runs a symmetric cipher over strings and
 * files; the algorithm, transformation and charset names come from lookup calls. The string
 * helpers pad the key with padKey and build a cipher keyed by the key's platform-default bytes,
 * with an IV of one block of zero bytes. They then pass the result through hexToBytes or
 * bytesToHex. The file helpers get a configured Cipher from createCipher and stream 1024-byte
 * chunks through it. All state is static constants, so every call builds its own Cipher. The
 * string methods report failure by throwing, while createCipher, encryptFile and decryptFile print
 * the stack trace and return null.
 */
package unnamed;

import com.solrolor.lib.bean.OrderInfoAppUserRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipherUtil {


    public static final String DEFAULT_PASSWORD = "";
    /**
     * Upper-case digits, so bytesToHex always emits upper-case text; hexToBytes accepts either
     * case because Integer.valueOf with radix 16 does.
     */
    private static final String HEX_CHARS = "0123456789ABCDEF";
    private static final String DEFAULT_KEY = "";
    /**
     * Target length in characters handed to padKey; the key's byte length after getBytes can
     * differ from it for non-ASCII characters.
     */
    private static final int KEY_LENGTH = 16;

    /**
     * Writes the high nibble, then the low nibble. Masking with 0x0F undoes sign extension: byte
     * 0xA5 (-91) gives 'A' from (b >> 4) & 0x0F = 10, and '5' from b & 0x0F = 5.
     */
    private static void appendHexByte(StringBuffer sBuffer, byte b) {
        sBuffer.append(HEX_CHARS.charAt((b >> 4) & 0x0F));
        sBuffer.append(HEX_CHARS.charAt(b & 0x0F));
    }


    /**
     * Reads two characters per byte, so an odd-length string drops its last character and an empty
     * string yields an empty array. A pair that is not hex throws NumberFormatException. byteValue
     * keeps the low eight bits, so "FF" parses to 255 and is stored as -1.
     */
    public static byte[] hexToBytes(String hexString) {
        final int initialValue = 2;
        byte[] bArray = new byte[hexString.length() / initialValue];
        for (int i = 0; i < bArray.length; i++) {
            bArray[i] = Integer.valueOf(hexString.substring(initialValue * i, initialValue * i + initialValue), 16).byteValue();
        }
        return bArray;
    }


    /**
     * Decodes with the platform default charset, the same one stringToHex encodes with.
     */
    public static String hexToString(String h) {
        return new String(hexToBytes(h));
    }


    public static String stringToHex(String s) {
        return bytesToHex(s.getBytes());
    }


    /**
     * A null array yields an empty string rather than an exception; each byte becomes exactly two
     * characters, so the buffer is sized at twice the array length.
     */
    public static String bytesToHex(byte[] b) {
        if (b == null) {
            return "";
        }

        final int initialValue = 2;
        StringBuffer sBuffer = new StringBuffer(b.length * initialValue);
        for (int i = 0; i < b.length; i++) {
            appendHexByte(sBuffer, b[i]);
        }

        return sBuffer.toString();
    }

    /**
     * Builds a fresh Cipher on every call. The IV is a new array one cipher block long, which Java
     * fills with zeros, and it must match the IV built by encryptBytes and createCipher for data
     * to come back.
     */
    private static byte[] decryptBytes(byte[] key, byte[] data) throws Exception {
        Key keyInstance = new SecretKeySpec(key, OrderInfoAppUserRequest.text(""));
        Cipher cipher = Cipher.getInstance(LabelSource.text(""));
        cipher.init(Cipher.DECRYPT_MODE, keyInstance,
                new IvParameterSpec(new byte[cipher.getBlockSize()]));

        return cipher.doFinal(data);
    }


    /**
     * The ciphertext arrives as hex and goes through hexToBytes first. The padded key is encoded
     * with the platform default charset, while the plaintext is decoded with the charset named by
     * LabelSource.text, the same name encrypt uses to encode it.
     */
    public static String decrypt(String key, String encrypted) throws Exception {
        String enKey = padKey(key, KEY_LENGTH, "");

        byte[] bytes = decryptBytes(enKey.getBytes(), hexToBytes(encrypted));
        return new String(bytes, LabelSource.text(""));
    }

    /**
     * Mirrors decryptBytes in ENCRYPT_MODE with the same key spec and IV construction, so given
     * the same key its output can be fed to decrypt.
     */
    private static byte[] encryptBytes(byte[] key, byte[] src) throws Exception {
        Key keyInstance = new SecretKeySpec(key, OrderInfoAppUserRequest.text(""));
        Cipher cipher = Cipher.getInstance(LabelSource.text(""));
        cipher.init(Cipher.ENCRYPT_MODE, keyInstance,
                new IvParameterSpec(new byte[cipher.getBlockSize()]));

        return cipher.doFinal(src);
    }

    /**
     * Encodes src with the charset named by LabelSource.text, encrypts it and returns upper-case
     * hex, the form decrypt takes back.
     */
    public static String encrypt(String key, String src) throws Exception {
        String enKey = padKey(key, KEY_LENGTH, "");

        return bytesToHex(encryptBytes(enKey.getBytes(), src.getBytes(LabelSource.text(""))));
    }

    /**
     * Same steps as encryptBytes; encryptWithKey is its only caller in this class.
     */
    private static byte[] encryptRawBytes(byte[] key, byte[] src) throws Exception {
        Key keyInstance = new SecretKeySpec(key, OrderInfoAppUserRequest.text(""));
        Cipher cipher = Cipher.getInstance(LabelSource.text(""));
        cipher.init(Cipher.ENCRYPT_MODE, keyInstance,
                new IvParameterSpec(new byte[cipher.getBlockSize()]));

        return cipher.doFinal(src);
    }

    /**
     * Differs from encrypt only in taking the charset name for src from
     * OrderInfoAppUserRequest.text rather than LabelSource.text.
     */
    public static String encryptWithKey(String key, String src) throws Exception {
        String enKey = padKey(key, KEY_LENGTH, "");

        return bytesToHex(encryptRawBytes(enKey.getBytes(), src.getBytes(OrderInfoAppUserRequest.text(""))));
    }


    /**
     * Returns a Cipher ready for cipherMode, or null when any of the four checked exceptions is
     * caught and printed, so callers must allow for null. The key is padded and turned into a key
     * spec exactly as in the string methods.
     */
    public static Cipher createCipher(String key, int cipherMode) {
        Cipher cipher = null;
        try {
            String enKey = padKey(key, KEY_LENGTH, "");

            byte[] keyBytes = enKey.getBytes();
            Key keyInstance = new SecretKeySpec(keyBytes, OrderInfoAppUserRequest.text(""));

            cipher = Cipher.getInstance(LabelSource.text(""));
            cipher.init(cipherMode, keyInstance,
                    new IvParameterSpec(new byte[cipher.getBlockSize()]));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }

        return cipher;
    }


    /**
     * Writes srcFile through a cipher into a new file at storagePath + fileName. The two are
     * joined with no separator, so storagePath must end with one. Returns that File, or null after
     * an IOException.
     */
    public static File encryptFile(File srcFile, String fileName,
                                   String storagePath, String key) {

        File tempFile = null;
        CipherOutputStream cos = null;
        OutputStream out = null;
        InputStream in = null;
        try {
            tempFile = new File(storagePath + fileName);

            // 写出时经 DECRYPT_MODE 的 Cipher 处理
            Cipher cipher = createCipher(key, Cipher.DECRYPT_MODE);

            in = new FileInputStream(srcFile);
            out = new FileOutputStream(tempFile);

            cos = new CipherOutputStream(out, cipher);

            byte[] cache = new byte[1024];
            int nRead = 0;
            // read returns -1 only at end of file, so the >= 0 test stops there; a zero-length
            // read just writes nothing.
            while ((nRead = in.read(cache)) >= 0) {
                cos.write(cache, 0, nRead);

            }
            // Closing the CipherOutputStream runs the cipher's final step, writes its output and
            // also closes out; without it the last cipher output would never reach the file.
            cos.close();
        } catch (IOException e) {
            e.printStackTrace();
            tempFile = null;
        } finally {
            // Both streams are closed here even on success; out was already closed through cos,
            // and closing a FileOutputStream again has no effect.
            try {
                if (in != null) in.close();
            } catch (IOException e) {

                e.printStackTrace();
            }
            try {
                if (out != null) out.close();
            } catch (IOException e) {

                e.printStackTrace();
            }
        }


        return tempFile;
    }


    /**
     * Reads srcFile through a cipher and writes the result to storagePath + fileName, joined with
     * no separator. Returns that File, or null after any IOException.
     */
    public static File decryptFile(File srcFile, String fileName,
                                   String storagePath, String key) {
        File tempFile = null;
        CipherInputStream cis = null;
        OutputStream out = null;
        InputStream input = null;
        try {
            tempFile = new File(storagePath + fileName);
            input = new FileInputStream(srcFile);
            out = new FileOutputStream(tempFile);

            // 读入时经 ENCRYPT_MODE 的 Cipher 处理
            Cipher cipher = createCipher(key, Cipher.ENCRYPT_MODE);

            cis = new CipherInputStream(input, cipher);
            byte[] buffer = new byte[1024];
            int r;
            // Each chunk is flushed as it is written; CipherInputStream hands back the cipher's
            // final output before it reports -1.
            while ((r = cis.read(buffer)) != -1) {
                out.write(buffer, 0, r);
                out.flush();
            }

            cis.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            tempFile = null;
        } catch (IOException e) {
            e.printStackTrace();
            tempFile = null;
        } finally {
            try {
                if (input != null) input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (out != null) out.close();
            } catch (IOException e) {

                e.printStackTrace();
            }
        }

        return tempFile;
    }

    /**
     * Appends filler until the length reaches nDesired. A key already that long or longer comes
     * back unchanged, never truncated, and a null key throws NullPointerException.
     */
    private static String padKey(String key, int nDesired, String filler) {
        int nLen = key.length();
        while (nLen < nDesired) {
            key = key + filler;
            nLen = key.length();
        }

        return key;
    }


    /**
     * Decrypts a built-in hex ciphertext with DEFAULT_KEY, turning any failure into a printed
     * stack trace and an empty string.
     */
    public static String decryptDefault() {
        try {
            return decrypt(DEFAULT_KEY, OrderInfoAppUserRequest.text(""));
        } catch (Exception e) {
            e.printStackTrace();

            return "";
        }
    }

}
