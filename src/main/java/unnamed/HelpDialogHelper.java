/*
 * Shows a fixed help dialog with a title, three numbered instructions and an OK button that only
 * closes it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/** The help dialog of the main screen. */
public class HelpDialogHelper {

    private final Context context;

    public HelpDialogHelper(Context context) {
        this.context = context;
    }

    /**
     * Builds a new dialog on each call, so two calls in a row show two dialogs stacked.
     */
    public void show(int margin) {
        new AlertDialog.Builder(context)
                .setTitle("Help")
                .setMessage("1. Tap start to run the chosen app a second time.\n"
                        + "2. Tap the switch button to choose another app.\n"
                        + "3. VIP opens the payment options; contact us with any question.")
                .setPositiveButton("OK", null)
                .show();
    }
}
