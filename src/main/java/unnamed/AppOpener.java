/*
 * Keeps the target app's package name in the private preferences file "app_opener" under the key
 * "package". openApp only stores it, and getTargetPackage reads it back.
 */
package unnamed;

import android.content.Context;

import com.solrolor.lib.DoubleOpenActivity;

public class AppOpener {
    private static final String PREFS = "app_opener";

    /** The app chosen in SelectAppActivity, else the one the program expects. */
    public static String getTargetPackage(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("package", DoubleOpenActivity.expectedPackage);
    }

    public static void openApp(Context context, String packageName) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("package", packageName).apply();
    }
}
