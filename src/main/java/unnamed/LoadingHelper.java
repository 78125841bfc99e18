/*
 * Keeps one static, non-cancelable progress dialog tied to its owner activity, plus a toast saying
 * the effects of a mode are loading.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

/** Loading notices: the spinner shown over an activity while a request runs, and the effects toast. */
public class LoadingHelper {

    private static ProgressDialog dialog;

    public static void show(Activity activity) {
        // A dialog owned by another activity is dismissed and replaced, so the spinner always
        // shows over the calling activity.
        if (dialog == null || dialog.getOwnerActivity() != activity) {
            if (dialog != null) {
                dialog.dismiss();
            }
            dialog = new ProgressDialog(activity);
            dialog.setOwnerActivity(activity);
            dialog.setCancelable(false);
        }
        dialog.show();
    }

    public static void hide(Activity activity) {
        // Only the owner activity may hide the dialog; a call from another activity leaves it
        // showing.
        if (dialog != null && dialog.getOwnerActivity() == activity) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /** Tells the user the effects of the given beauty mode are being loaded. */
    public static void show(Context context, int mode) {
        Toast.makeText(context, context.getString(R.string.loading_effects, mode), Toast.LENGTH_SHORT).show();
    }
}
