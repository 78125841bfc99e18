/*
 * A stateless CoroutineContext shared as one INSTANCE; its private constructor allows no others.
 */
package unnamed;

public final class EmptyCoroutineContext implements CoroutineContext {
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    private EmptyCoroutineContext() {
    }
}
