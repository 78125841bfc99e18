/*
 * Extends SendChannel and declares no members of its own.
 */
package unnamed;

public interface Channel<E> extends SendChannel<E> {
}
