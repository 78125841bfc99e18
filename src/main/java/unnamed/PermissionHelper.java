/*
 * Reports whether the app's two runtime permissions are held, and after a refusal sends the user
 * to the app's system settings page. getStatus checks them against the context held by AppHolder;
 * onDeclined needs the refusing activity, since that activity receives the settings screen's
 * return.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

public class PermissionHelper {
    public enum Status { GRANTED, REQUIRED }

    static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static Status getStatus() {
        // The first permission not granted decides; an empty array would give GRANTED.
        for (String p : PERMISSIONS) {
            if (AppHolder.getInstance().getContext().checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                return Status.REQUIRED;
            }
        }
        return Status.GRANTED;
    }

    /** Declined in the dialog: the app's settings page, and a new check when it returns (9999). */
    public static void onDeclined(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, 9999);
    }
}
