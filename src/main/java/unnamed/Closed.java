/*
 * closeCause may be null, and ChannelResult.exceptionOrNull then returns null, the same as for an
 * open channel.
 */
package unnamed;

/** The token a channel holds once it is closed. */
public final class Closed<E> implements ReceiveOrClosed<E> {
    public final Throwable closeCause;

    public Closed(Throwable closeCause) {
        this.closeCause = closeCause;
    }
}
