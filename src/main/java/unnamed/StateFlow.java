/*
 * A Flow whose current value can be read at any time.
 */
package unnamed;

public interface StateFlow<T> extends Flow<T> {
    T getValue();
}
