/*
 * Shows a single-choice list of the beauty_modes strings in a DialogBuilder dialog and writes the
 * picked row into ModeFlags.mode. The strings come from context's resources; the views and dialog
 * use dialogContext.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/** The beauty panel's settings: which beauty engine (ModeFlags.mode) the camera uses. */
public class SettingsDialog {
    private final Context context;
    private final Context dialogContext;

    public SettingsDialog(Context context, Context dialogContext) {
        this.context = context;
        this.dialogContext = dialogContext;
    }

    public void show(int location) {
        ListView modes = new ListView(dialogContext);
        modes.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        modes.setAdapter(new ArrayAdapter<>(dialogContext, android.R.layout.simple_list_item_single_choice,
                context.getResources().getStringArray(R.array.beauty_modes)));
        // Only mode 1 checks row 1; 0 or any other value checks row 0.
        modes.setItemChecked(ModeFlags.mode == 1 ? 1 : 0, true);
        DialogBuilder dialog = DialogBuilder.create(dialogContext, AppResources.StringRes.b_close).setView(modes);
        modes.setOnItemClickListener((parent, view, position, id) -> {
            // The row index becomes the mode, so the row order in beauty_modes must match the mode
            // numbers.
            ModeFlags.mode = position;
            dialog.dismiss(1);
        });
        dialog.show(location, 8, 2);
    }
}
