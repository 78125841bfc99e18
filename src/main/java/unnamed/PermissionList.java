/*
 * Constant arrays of permission names: startPermissions covers phone state plus storage read and
 * write, contactPermissions only phone state.
 */
package unnamed;

import android.Manifest;

/** The runtime permissions the main screen's buttons need. */
public class PermissionList {

    public static final String[] startPermissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final String[] contactPermissions = {Manifest.permission.READ_PHONE_STATE};
}
