/*
 * Hands the error to the current thread's handler, which falls back to its ThreadGroup when none
 * is set.
 */
package unnamed;

public final class RxPlugins {
    /** Reports an error no observer can take any more to the thread's uncaught-exception handler. */
    public static void onError(Throwable error) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }
}
