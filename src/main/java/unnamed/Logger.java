/*
 * Thin wrapper around Android debug logging, with a shared default tag.
 */
package unnamed;

import android.util.Log;

public class Logger {

    public static final String TAG = "Program";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
