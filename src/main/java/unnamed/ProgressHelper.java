/*
 * Shows a non-cancelable progress dialog with one of two fixed messages. Both tips reuse one
 * dialog, so a second show only swaps the text; since back can't close it, the owner must call
 * dismiss.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

/** The tip shown while the system asks for permissions. */
public class ProgressHelper {

    private final ProgressDialog dialog;

    public ProgressHelper(Activity activity) {
        dialog = new ProgressDialog(activity);
        dialog.setCancelable(false);
    }

    public void showStartTip() {
        show("Starting needs access to the phone state and storage to run the app a second time.");
    }

    public void showDefaultTip() {
        show("This needs access to the phone state to find your device's order.");
    }

    private void show(String tip) {
        dialog.setMessage(tip);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
