/*
 * A process-wide Delay, shared through getDefaultDelay and backed by one scheduler thread.
 * Scheduled resumes and timeouts all run on that single thread in time order, so a slow block
 * holds back the ones after it.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class DefaultDelays implements Delay {
    private static final DefaultDelays DEFAULT = new DefaultDelays();

    /**
     * The thread is a daemon, so pending timers never keep the JVM from exiting; they are dropped
     * when it exits.
     */
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "DefaultDelay");
        thread.setDaemon(true);
        return thread;
    });

    public static Delay getDefaultDelay() {
        return DEFAULT;
    }

    @Override
    public void scheduleResumeAfterDelay(long timeMillis, CancellableContinuation<? super Unit> continuation) {
        timer.schedule(() -> continuation.resumeWith(Unit.INSTANCE), timeMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    public DisposableHandle invokeOnTimeout(long timeMillis, Runnable block, CoroutineContext context) {
        ScheduledFuture<?> future = timer.schedule(block, timeMillis, TimeUnit.MILLISECONDS);
        // cancel(false) stops a block that has not started but does not interrupt one that is
        // already running.
        return () -> future.cancel(false);
    }

    // Waits on the calling thread, then returns the result at once instead of resuming later
    @Override
    public Object delay(long time, Continuation<? super Unit> continuation) {
        try {
            // Negative times are clamped to zero because Thread.sleep rejects them. An interrupt
            // ends the wait early, and the flag is set again so the caller can still see it.
            Thread.sleep(Math.max(time, 0));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return Unit.INSTANCE;
    }
}
