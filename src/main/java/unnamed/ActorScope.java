/*
 * The view an actor body gets: whether it is still active, and the channel it owns.
 */
package unnamed;

public interface ActorScope<E> {
    boolean isActive();

    Channel<E> getChannel();
}
