/*
 * Keeps the send side of a channel: a queue of buffered sends, a one-time closed token and one
 * close handler. sendBuffered appends unless the channel is closed. offerInternal reports the
 * closed token or OFFER_FAILED. close marks the channel, takes out the queued sends, then runs the
 * close handler and resumeSenders outside the lock. invokeOnClose either stores the handler or, if
 * the channel is already closed, runs it at once with the cause.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;

/** The sending side of a channel: a queue of buffered sends, closed once. */
public abstract class AbstractSendChannel<E> implements SendChannel<E> {
    /**
     * Kept for subclasses; nothing in this class calls it.
     */
    protected final Function1<? super E, Unit> onUndeliveredElement;
    /**
     * The queue doubles as the lock for closed and closeHandler, so all three are read and written
     * under synchronized(queue).
     */
    private final ArrayDeque<Send> queue = new ArrayDeque<>();
    private Closed<?> closed;
    private Function1<? super Throwable, Unit> closeHandler;

    protected AbstractSendChannel(Function1<? super E, Unit> onUndeliveredElement) {
        this.onUndeliveredElement = onUndeliveredElement;
    }

    protected abstract boolean isBufferAlwaysEmpty();

    protected abstract boolean isBufferEmpty();

    protected abstract boolean isBufferAlwaysFull();

    protected abstract boolean isBufferFull();

    /** Resumes the sends taken from the queue on close (one Send or an ArrayList of them, last first). */
    protected abstract void resumeSenders(Object senders, Closed<?> closed);

    // No receiver ever waits here, so an element is only taken when it can be buffered
    protected Object offerInternal(E element) {
        // While the channel is open this returns OFFER_FAILED, so trySend does not report success
        // from this class.
        synchronized (queue) {
            return closed != null ? closed : ChannelSymbols.OFFER_FAILED;
        }
    }

    protected Object offerSelectInternal(E element, SelectInstance<?> select) {
        Object result = select.performAtomicTrySelect(describeTryOffer(element));
        // A null from the select counts as the offer going through and becomes OFFER_SUCCESS. Any
        // other value is passed back unchanged.
        return result == null ? ChannelSymbols.OFFER_SUCCESS : result;
    }

    protected Function0<Object> describeTryOffer(E element) {
        return () -> {
            Object result = offerInternal(element);
            // Maps OFFER_SUCCESS to null, the value offerSelectInternal reads as success. Failures
            // and the closed token pass through unchanged.
            return result == ChannelSymbols.OFFER_SUCCESS ? null : result;
        };
    }

    /** Buffers the element; null when done, else what stands at the end of the queue instead. */
    protected ReceiveOrClosed<?> sendBuffered(E element) {
        synchronized (queue) {
            if (closed != null) {
                return closed;
            }
            // Sends join at the tail, and close later reverses them, so resumeSenders sees the
            // newest first.
            queue.addLast(new SendBuffered<>(element));
            return null;
        }
    }

    protected boolean isFullImpl() {
        return isBufferFull();
    }

    @Override
    public boolean isClosedForSend() {
        synchronized (queue) {
            return closed != null;
        }
    }

    @Override
    public SelectClause2<E, SendChannel<E>> getOnSend() {
        return (select, element) -> offerSelectInternal(element, select);
    }

    @Override
    public boolean offer(E element) {
        return SendChannel.DefaultImpls.offer(this, element);
    }

    @Override
    public Object send(E element, Continuation<? super Unit> continuation) {
        // When DefaultImpls.offer returns false, send throws IllegalStateException instead of
        // suspending, and the continuation is not used.
        if (!SendChannel.DefaultImpls.offer(this, element)) {
            throw new IllegalStateException("Channel was closed");
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object trySend(E element) {
        return offerInternal(element);
    }

    @Override
    public boolean close(Throwable cause) {
        // The token is built before taking the lock, and only the first close installs it.
        Closed<?> token = new Closed<>(cause);
        Object senders = null;
        Function1<? super Throwable, Unit> handler;
        synchronized (queue) {
            if (closed != null) {
                // A repeat close returns false and runs neither the handler nor resumeSenders.
                return false;
            }
            closed = token;
            // One queued send is passed alone, several go as a reversed ArrayList, and an empty
            // queue passes null. For example, a queue a, b, c gives the list [c, b, a].
            if (queue.size() == 1) {
                senders = queue.poll();
            } else if (!queue.isEmpty()) {
                ArrayList<Send> list = new ArrayList<>(queue);
                Collections.reverse(list);
                senders = list;
                queue.clear();
            }
            handler = closeHandler;
        }
        // The handler and resumeSenders run after the lock is released, so other threads are not
        // held up while they run.
        if (handler != null) {
            handler.invoke(cause);
        }
        resumeSenders(senders, token);
        return true;
    }

    @Override
    public void invokeOnClose(Function1<? super Throwable, Unit> handler) {
        Closed<?> token;
        synchronized (queue) {
            token = closed;
            if (token == null) {
                // Only one handler is kept, so a second call before close replaces the first.
                closeHandler = handler;
                return;
            }
        }
        // After close, the handler runs at once on the calling thread with the stored close cause.
        handler.invoke(token.closeCause);
    }

    public static final class SendBuffered<E> implements Send {
        public final E element;

        SendBuffered(E element) {
            this.element = element;
        }

        // A buffered element has no sender to resume: it goes to onUndeliveredElement instead
        @Override
        public void resumeSend(Closed<?> closed) {
        }
    }
}
