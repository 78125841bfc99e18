/*
 * A single call, dispose, that releases whatever the implementer holds.
 */
package unnamed;

public interface DisposableHandle {
    void dispose();
}
