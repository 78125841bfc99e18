/*
 * Resumes a continuation after a wait, runs a cancellable block after a timeout, or delays
 * directly.
 */
package unnamed;

public interface Delay {
    void scheduleResumeAfterDelay(long timeMillis, CancellableContinuation<? super Unit> continuation);

    DisposableHandle invokeOnTimeout(long timeMillis, Runnable block, CoroutineContext context);

    Object delay(long time, Continuation<? super Unit> continuation);
}
