/*
 * Builds on PermissionDialog by giving it a message that puts the app name into the popup_open
 * string. goOn is empty, so going on runs no action of its own.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/** The popup the order info asks for: goes on (1) or declines (2). */
public class AppPopupDialog extends PermissionDialog {
    private final String appName;

    public AppPopupDialog(Context context, Activity activity, String appName) {
        super(context, activity);
        this.appName = appName;
    }

    @Override
    protected String message() {
        return context.getString(R.string.popup_open, appName);
    }

    @Override
    protected void goOn() {
    }
}
