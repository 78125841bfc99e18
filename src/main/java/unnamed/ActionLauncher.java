/*
 * Builds an about dialog that shows the app's label and version name in a TextView. DialogBuilder
 * shows it with the close string at the given location. The one-argument constructor uses the same
 * context for both roles.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.TextView;

/** The about dialog: the app's name and version. */
public class ActionLauncher {
    private final Context appContext;
    private final Context dialogContext;

    public ActionLauncher(Context context) {
        this(context, context);
    }

    public ActionLauncher(Context appContext, Context dialogContext) {
        this.appContext = appContext;
        this.dialogContext = dialogContext;
    }

    public void show(int location) {
        PackageManager pm = appContext.getPackageManager();
        String version = "";
        // A missing package leaves the version empty, so the dialog shows only the label followed
        // by a space.
        try {
            version = pm.getPackageInfo(appContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        TextView text = new TextView(appContext);
        text.setText(appContext.getApplicationInfo().loadLabel(pm) + " " + version);
        // The label and package lookups use appContext, while the dialog is built on
        // dialogContext.
        DialogBuilder.create(dialogContext, AppResources.StringRes.b_close).setView(text).show(location, 8, 2);
    }
}
