/*
 * A StateFlow that can be updated atomically with compareAndSet from an expected value.
 */
package unnamed;

public interface MutableStateFlow<T> extends StateFlow<T> {
    boolean compareAndSet(T expect, T update);
}
