/*
 * Both tests work on the raw result object by identity and type; no wrapper is built.
 */
package unnamed;

/** Reads the result of trying to send: OFFER_FAILED when there was no room, the Closed token when closed. */
public final class ChannelResult {
    public static boolean isSuccess(Object result) {
        // Anything that is neither OFFER_FAILED nor a Closed counts as success, OFFER_SUCCESS
        // included.
        return result != ChannelSymbols.OFFER_FAILED && !(result instanceof Closed);
    }

    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Closed ? ((Closed<?>) result).closeCause : null;
    }
}
