/*
 * Shows the VIP dialog: its message is the current pay status text, and its VIP button opens the
 * plan dialog with the same margin. The class also carries three static helpers that cast their
 * argument to String.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

public class IntentActions {

    private Context context;

    public IntentActions(Context context) {
        this.context = context;
    }

    /** The VIP entry: the order's state, and the way to the VIP plans. */
    public void show(final int margin) {
        // A new PayStatus is built on each call, so the text reflects the state at the moment the
        // dialog opens.
        new AlertDialog.Builder(context)
                .setTitle("VIP")
                .setMessage(new PayStatus(context).getStatusText())
                .setPositiveButton("VIP", (d, which) -> new VipDialog(context).showDialog(margin))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static String get(Object obj) {
        return (String) obj;
    }

    public static String getString(Object obj) {
        return (String) obj;
    }

    public static String resolve(Object obj) {
        return (String) obj;
    }
}
