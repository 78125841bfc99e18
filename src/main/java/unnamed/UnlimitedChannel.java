package unnamed;

import java.util.ArrayList;

/**
 * Unbounded channel implementation.
 */
public class UnlimitedChannel<E> extends AbstractChannel<E> {

    public UnlimitedChannel(@Nullable Function1<? super E, Unit> onUndeliveredElement) {
        super(onUndeliveredElement);
    }

    @Override
    protected final boolean isBufferAlwaysEmpty() {
        return true;
    }

    @Override
    protected final boolean isBufferEmpty() {
        return true;
    }

    @Override
    protected final boolean isBufferAlwaysFull() {
        return false;
    }

    @Override
    protected final boolean isBufferFull() {
        return false;
    }

    @Override
    @NotNull
    protected Object offerInternal(E element) {
        Object result;
        while (true) {
            result = super.offerInternal(element);
            Symbol success = ChannelSymbols.OFFER_SUCCESS;
            if (result == success) {
                return success;
            }
            if (result != ChannelSymbols.OFFER_FAILED) {
                break;
            }
            // no receiver took it: buffer the element, retrying if a receiver appeared meanwhile
            ReceiveOrClosed<?> receive = sendBuffered(element);
            if (receive == null) {
                return success;
            }
            if (receive instanceof Closed) {
                return receive;
            }
        }
        if (!(result instanceof Closed)) {
            throw new IllegalStateException("Invalid offerInternal result " + result);
        }
        return result;
    }

    @Override
    @NotNull
    protected Object offerSelectInternal(E element, @NotNull SelectInstance<?> select) {
        Object result;
        do {
            if (isFullImpl()) {
                result = super.offerSelectInternal(element, select);
            } else {
                result = select.performAtomicTrySelect(describeTryOffer(element));
                if (result == null) {
                    result = ChannelSymbols.OFFER_SUCCESS;
                }
            }
            if (result == SelectSupport.getAlreadySelected()) {
                return SelectSupport.getAlreadySelected();
            }
            Symbol success = ChannelSymbols.OFFER_SUCCESS;
            if (result == success) {
                return success;
            }
        } while (result == ChannelSymbols.OFFER_FAILED || result == AtomicSymbols.RETRY_ATOMIC);
        if (!(result instanceof Closed)) {
            throw new IllegalStateException("Invalid result " + result);
        }
        return result;
    }

    /**
     * Resumes the given sender, or list of senders, as closed. Buffered elements are handed to the
     * undelivered-element callback instead, and an exception collected from it is thrown at the end.
     */
    @Override
    protected void resumeSenders(@NotNull Object senders, @NotNull Closed<?> closed) {
        UndeliveredElementException postponedException = null;
        if (senders != null) {
            if (!(senders instanceof ArrayList)) {
                Send send = (Send) senders;
                if (send instanceof AbstractSendChannel.SendBuffered) {
                    Function1 callback = onUndeliveredElement;
                    if (callback != null) {
                        postponedException = Undelivered.callUndelivered(callback, ((AbstractSendChannel.SendBuffered) send).element, null);
                    }
                } else {
                    send.resumeSend(closed);
                }
            } else {
                ArrayList list = (ArrayList) senders;
                for (int i = list.size() - 1; i >= 0; i--) {
                    Send send = (Send) list.get(i);
                    if (send instanceof AbstractSendChannel.SendBuffered) {
                        Function1 callback = onUndeliveredElement;
                        if (callback != null) {
                            postponedException = Undelivered.callUndelivered(callback, ((AbstractSendChannel.SendBuffered) send).element, postponedException);
                        } else {
                            postponedException = null;
                        }
                    } else {
                        send.resumeSend(closed);
                    }
                }
            }
        }
        if (postponedException != null) {
            throw postponedException;
        }
    }
}
