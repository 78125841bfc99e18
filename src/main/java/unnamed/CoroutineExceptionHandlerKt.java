/*
 * Reports on the calling thread, so the handler has run by the time this method returns.
 */
package unnamed;

public final class CoroutineExceptionHandlerKt {
    /** Hands an exception no one caught to the context when it handles them, else to the thread's handler. */
    public static void handleCoroutineException(CoroutineContext context, Throwable exception) {
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = context instanceof Thread.UncaughtExceptionHandler
                ? (Thread.UncaughtExceptionHandler) context : thread.getUncaughtExceptionHandler();
        // Thread returns its group as the handler when none is set, so this is not null for a live
        // thread.
        handler.uncaughtException(thread, exception);
    }
}
