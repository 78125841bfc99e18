package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

/** The loading spinner shown over an activity while a request runs. */
public class LoadingHelper {

    private static ProgressDialog dialog;

    public static void show(Activity activity) {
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
        if (dialog != null && dialog.getOwnerActivity() == activity) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
