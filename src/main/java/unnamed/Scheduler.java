/*
 * An interface whose scheduleDirect takes a task and a delay with its unit, returning a
 * Disposable.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public interface Scheduler {
    Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit);
}
