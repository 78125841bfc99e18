/*
 * Shows a dialog asking the user to install the package's build for the ABI width taken from
 * apkType. OK opens an app store's details page for the package, and Cancel only closes the
 * dialog. The dialog is kept in a field so that cancel can dismiss it later.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

/** Asks the user to install the package's build for the other ABI type from the store. */
public class InstallDialog {
    private final Activity activity;
    private final String packageName;
    private final int apkType;
    private AlertDialog dialog;

    public InstallDialog(Activity activity, String packageName, int apkType) {
        this.activity = activity;
        this.packageName = packageName;
        this.apkType = apkType;
    }

    public void show(int margin) {
        // An apkType of 1 puts 64 in the message's second slot and any other value puts 32; each
        // call replaces the stored dialog, so cancel only reaches the latest one.
        dialog = new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.install_needed, packageName, apkType == 1 ? 64 : 32))
                .setPositiveButton(android.R.string.ok, (d, w) -> activity.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void cancel() {
        if (dialog != null) dialog.dismiss();
    }
}
