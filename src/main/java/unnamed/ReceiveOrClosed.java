package unnamed;

/** What a sender may meet at a channel's end instead of buffer room. */
public interface ReceiveOrClosed<E> {
}
