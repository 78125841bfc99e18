/*
 * Generic holder whose static decode only casts its argument to String.
 */
package unnamed;

/** Decoder of hidden strings, and the codec that ServiceKeys makes. */
public class KeyCodec<T> {
    public static String decode(Object obj) {
        return (String) obj;
    }
}
