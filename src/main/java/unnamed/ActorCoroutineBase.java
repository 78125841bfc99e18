/*
 * Wraps a context and a channel and ends only once. cancel and complete race on an AtomicBoolean,
 * and only the first caller runs its callback and gets true.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** A coroutine that owns a channel; it ends once, cancelled or completed. */
public abstract class ActorCoroutineBase<E> {
    private final CoroutineContext context;
    private final Channel<E> channel;
    private final boolean active;
    private final AtomicBoolean finished = new AtomicBoolean();

    protected ActorCoroutineBase(CoroutineContext parentContext, Channel<E> channel, boolean initParentJob, boolean active) {
        this.context = parentContext;
        this.channel = channel;
        this.active = active;
    }

    public boolean isActive() {
        // Reports active only when built active and not yet finished, so an instance built
        // inactive never reports active.
        return active && !finished.get();
    }

    public Channel<E> getChannel() {
        return channel;
    }

    public CoroutineContext getContext() {
        return context;
    }

    public boolean cancel(Throwable cause) {
        // compareAndSet lets exactly one of cancel or complete win, even across threads. The loser
        // returns false without running a callback.
        if (!finished.compareAndSet(false, true)) {
            return false;
        }
        // handled is always passed as false from here.
        onCancelled(cause, false);
        return true;
    }

    public boolean complete() {
        if (!finished.compareAndSet(false, true)) {
            return false;
        }
        onCancelComplete(Unit.INSTANCE);
        return true;
    }

    protected abstract void onCancelled(Throwable cause, boolean handled);

    protected abstract void onCancelComplete(Unit value);
}
