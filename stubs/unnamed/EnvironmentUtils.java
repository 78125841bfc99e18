/* Stand-in for the container engine's environment: the running session and the host's launcher. */
package unnamed;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.RemoteException;

public class EnvironmentUtils {
    private static final EnvironmentUtils instance = new EnvironmentUtils();
    private String session;

    /** The host application the engine runs in. */
    static Context host() {
        return ActivityThread.currentApplication();
    }

    public static EnvironmentUtils getInstance() {
        return instance;
    }

    /** The package the container launched last, or null. */
    public String getSession() {
        return session;
    }

    void setSession(String packageName) {
        session = packageName;
    }

    public static String getLauncherPackage() {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo ri = EnvironmentUtils.host().getPackageManager().resolveActivity(home, 0);
        return ri == null ? null : ri.activityInfo.packageName;
    }

    /** A call to the engine's service failed: the engine is gone. */
    public static <T> T defaultValue(RemoteException e) {
        throw new IllegalStateException(e);
    }
}
