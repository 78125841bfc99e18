/*
 * Opens the app's private SharedPreferences file of the given name.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class MmkvPreferencesHelper {

    public static SharedPreferences getPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
