/*
 * A Continuation type with no members of its own; Delay.scheduleResumeAfterDelay takes it.
 */
package unnamed;

public interface CancellableContinuation<T> extends Continuation<T> {
}
