/*
 * Requests only the not-yet-granted permissions of a set and reports the outcome through a
 * PermissionCallback. request() either completes at once or parks the callback in a static slot
 * and calls Activity.requestPermissions. The activity must forward its permission result to the
 * static onResult, which takes the parked callback and fires onComplete or onFail. Only one
 * request can wait at a time.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/** Asks for the runtime permissions not yet granted; the activity hands the answer to onResult. */
public class PermissionRequester {

    public interface PermissionCallback {
        void onRequest();

        void onComplete();

        void onFail();
    }

    public static final int REQUEST_CODE = 0x5151;
    /**
     * Shared by all instances; a second request made before the answer replaces the first
     * callback, which then never hears back.
     */
    private static PermissionCallback pending;

    private final Activity activity;
    private final String[] permissions;
    private final PermissionCallback callback;

    public PermissionRequester(Activity activity, String[] permissions, PermissionCallback callback) {
        this.activity = activity;
        this.permissions = permissions;
        this.callback = callback;
    }

    public void request() {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            callback.onComplete();
            return;
        }
        pending = callback;
        callback.onRequest();
        activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    public static void onResult(int requestCode, int[] grantResults) {
        PermissionCallback callback = pending;
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        // Cleared before any callback runs, so a callback may start another request.
        pending = null;
        if (grantResults.length == 0) { // an interrupted request: nothing was granted
            callback.onFail();
            return;
        }
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) {
                callback.onFail();
                return;
            }
        }
        callback.onComplete();
    }
}
