/*
 * Runs a callback on one element and gathers whatever it throws into one exception, so a caller
 * can chain the result through many calls.
 */
package unnamed;

public final class Undelivered {
    /** Hands an element to the callback; its exception is added to the one before, or starts one. */
    public static <E> UndeliveredElementException callUndelivered(Function1<? super E, Unit> callback, E element,
            UndeliveredElementException undelivered) {
        try {
            callback.invoke(element);
        } catch (Throwable e) {
            // The first failure becomes the cause of a new exception, and later failures are
            // attached to it as suppressed.
            if (undelivered == null) {
                return new UndeliveredElementException("Exception in undelivered element handler for " + element, e);
            }
            undelivered.addSuppressed(e);
        }
        // When the callback succeeds, the incoming exception comes back unchanged, which may be
        // null.
        return undelivered;
    }
}
