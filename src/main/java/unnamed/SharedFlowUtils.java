/*
 * fuseSharedFlow wraps a flow and its buffering settings in a BufferedFlow record, which only
 * stores them; as a record, it equals any other with the same four components.
 */
package unnamed;

public final class SharedFlowUtils {
    /** A flow read through a buffer of the given capacity and overflow policy, in the given context. */
    public record BufferedFlow<T>(Flow<? extends T> upstream, CoroutineContext context, int capacity,
            BufferOverflow onBufferOverflow) implements Flow<T> {
    }

    public static <T> Flow<T> fuseSharedFlow(Flow<? extends T> flow, CoroutineContext context, int capacity,
            BufferOverflow onBufferOverflow) {
        return new BufferedFlow<>(flow, context, capacity, onBufferOverflow);
    }
}
