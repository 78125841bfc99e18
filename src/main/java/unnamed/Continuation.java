/*
 * Something that can be resumed: resumeWith takes the outcome as an untyped Object.
 */
package unnamed;

public interface Continuation<T> {
    CoroutineContext getContext();

    void resumeWith(Object result);
}
