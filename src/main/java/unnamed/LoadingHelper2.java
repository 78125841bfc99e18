package unnamed;

import android.content.Context;
import android.widget.Toast;

public class LoadingHelper2 {
    /** Tells the user the effects of the given beauty mode are being loaded. */
    public static void show(Context context, int mode) {
        Toast.makeText(context, context.getString(R.string.loading_effects, mode), Toast.LENGTH_SHORT).show();
    }
}
