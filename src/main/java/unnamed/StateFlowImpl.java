/*
 * Every read and update locks on the instance, so compareAndSet checks and writes as one step.
 */
package unnamed;

import java.util.Objects;

/** Holds one current value; a null value is stored as NullValue.NULL. */
final class StateFlowImpl<T> implements MutableStateFlow<T> {
    private Object state;

    StateFlowImpl(Object initialState) {
        state = initialState;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized T getValue() {
        return state == NullValue.NULL ? null : (T) state;
    }

    @Override
    public synchronized boolean compareAndSet(T expect, T update) {
        // Compares the unwrapped value with equals: holding "a", compareAndSet("a", "b") succeeds,
        // then compareAndSet("a", "c") fails.
        if (!Objects.equals(getValue(), expect)) {
            return false;
        }
        state = update == null ? NullValue.NULL : update;
        return true;
    }
}
