/*
 * Provides helpers around mutable state flows: a factory, three atomic read-modify-write loops, a
 * fusion shortcut, and two sentinel symbols exposed through getters. Each update helper retries
 * compareAndSet until no other writer has changed the value between its read and its write. The
 * three differ only in what they return.
 */
package unnamed;

public final class StateFlowKt {
    public final static Symbol getNoneMarker() {
        return NONE_MARKER;
    }

    public final static Symbol getPendingMarker() {
        return PENDING_MARKER;
    }

    @NotNull
    public static final <T> Flow<T> fuseFlow(
            @NotNull
                    StateFlow<? extends T> flow,
            @NotNull
                    CoroutineContext context,
            int capacity,
            @NotNull
                    BufferOverflow bufferOverflow) {
        // Capacities 0, 1 and conflated (-2) with DROP_OLDEST need no extra buffering
        if ((capacity >= 0 && capacity < 2 || capacity == -2) && bufferOverflow == BufferOverflow.DROP_OLDEST) {
            return (Flow<T>) flow;
        }
        return SharedFlowUtils.fuseSharedFlow(flow, context, capacity, bufferOverflow);
    }

    @NotNull
    private static final Symbol NONE_MARKER = new Symbol("NONE");
    @NotNull
    private static final Symbol PENDING_MARKER = new Symbol("PENDING");

    /**
     * Creates a [StateFlow] with a given initial [value].
     */
    @NotNull
    public static final <T> MutableStateFlow<T> createStateFlow(T value) {
        // A null initial value is stored as the NullValue.NULL sentinel rather than as null.
        return new StateFlowImpl(value == null ? NullValue.NULL : value);
    }

    public static final <T> T getAndUpdate(
            @NotNull
                    MutableStateFlow<T> receiver,
            @NotNull
                    Function1<? super T, ? extends T> function) {
        Object oldValue;
        Object newValue;
        // Under contention the function can run several times, once per failed compareAndSet, so
        // it should have no side effects. The value returned is the one read just before the
        // winning write.
        do {
            oldValue = receiver.getValue();
            newValue = function.invoke((T) oldValue);
        } while (!receiver.compareAndSet((T) oldValue, (T) newValue));
        return (T) oldValue;
    }

    // Intentionally empty.
    private static void noneMarkerAnnotations() {
    }

    // Intentionally empty.
    private static void pendingMarkerAnnotations() {
    }

    public static final <T> void update(
            @NotNull
                    MutableStateFlow<T> receiver,
            @NotNull
                    Function1<? super T, ? extends T> function) {
        Object value;
        do {
            // Here the function is invoked inside the loop condition, once per attempt.
            value = receiver.getValue();
        } while (!receiver.compareAndSet((T) value, function.invoke((T) value)));
    }

    public static final <T> T updateAndGet(
            @NotNull
                    MutableStateFlow<T> receiver,
            @NotNull
                    Function1<? super T, ? extends T> function) {
        Object oldValue;
        Object newValue;
        do {
            oldValue = receiver.getValue();
            newValue = function.invoke((T) oldValue);
        } while (!receiver.compareAndSet((T) oldValue, (T) newValue));
        return (T) newValue;
    }
}
