/*
 * A waiting sender exposes resumeSend, which receives a Closed value.
 */
package unnamed;

/** A sender waiting in a channel's queue. */
public interface Send {
    void resumeSend(Closed<?> closed);
}
