/*
 * Shows a non-cancelable yes/no dialog; subclasses can override message and goOn to change the
 * text and the OK action.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

/** Asks to go on to the permission requests (1) or declines (2). */
public class PermissionDialog {
    protected final Context context;
    protected final Activity activity;
    protected IntListener listener;
    protected AlertDialog dialog;

    public PermissionDialog(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public void setListener(IntListener listener) {
        this.listener = listener;
    }

    protected String message() {
        return context.getString(R.string.permission_needed);
    }

    /**
     * Requests the permission list with request code 9999, which the activity's permission-result
     * callback receives.
     */
    protected void goOn() {
        activity.requestPermissions(PermissionHelper.PERMISSIONS, 9999);
    }

    public void show(int margin) {
        dialog = new AlertDialog.Builder(activity)
                .setMessage(message())
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    // goOn runs before the listener, so the permission request is already under
                    // way when 1 is reported; setListener must be called before show, or a button
                    // press throws NullPointerException.
                    goOn();
                    listener.onValue(1);
                })
                .setNegativeButton(android.R.string.cancel, (d, w) -> listener.onValue(2))
                .show();
    }
}
