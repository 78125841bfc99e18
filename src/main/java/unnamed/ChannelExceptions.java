/*
 * wrap returns its argument itself, so the sender sees the close cause's own stack trace.
 */
package unnamed;

public final class ChannelExceptions {
    /** The exception to throw at the sender: the channel's close cause itself. */
    public static Throwable wrap(Throwable exception) {
        return exception;
    }
}
