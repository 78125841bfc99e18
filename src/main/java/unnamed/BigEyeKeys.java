/*
 * decode casts its argument to String. loadIcon asks the PackageManager for an app's icon and
 * falls back to the default activity icon when the package is not installed.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public class BigEyeKeys {
    public static String decode(Object obj) {
        return (String) obj;
    }

    public static Drawable loadIcon(PackageManager pm, String packageName) {
        try {
            return pm.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return pm.getDefaultActivityIcon();
        }
    }
}
