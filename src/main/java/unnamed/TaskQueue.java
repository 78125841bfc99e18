/*
 * Wraps a ConcurrentLinkedQueue, which never blocks and rejects null elements; removal returns
 * null when empty.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

/** A thread-safe first-in first-out queue of tasks. */
public final class TaskQueue<E> {
    private final ConcurrentLinkedQueue<E> items = new ConcurrentLinkedQueue<>();

    public TaskQueue(boolean singleConsumer) {
    }

    public boolean addLast(E element) {
        return items.add(element);
    }

    public E removeFirstOrNull() {
        return items.poll();
    }

    public int getSize() {
        // Counted by walking the queue, so it can be stale.
        return items.size();
    }
}
