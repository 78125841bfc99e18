/*
 * Process-wide tap throttle: isThrottled() accepts a call and records its time, then returns true
 * for every call within 3000 ms of that accepted one, with the check and update done under the
 * class lock.
 */
package unnamed;

import android.os.SystemClock;

public class ClickThrottle {

    public static final long MIN_INTERVAL_MS = 3000L;
    public static long lastTimeMillis = -1L;

    public static boolean isThrottled() {
        synchronized (ClickThrottle.class) {
            long elapsed = SystemClock.elapsedRealtime();
            if (elapsed - lastTimeMillis < MIN_INTERVAL_MS) {
                return true;
            }
            lastTimeMillis = elapsed;
            return false;
        }
    }
}
