/* Stand-in for the container engine's LauncherApps binder access. */
package unnamed;

import android.content.pm.LauncherApps;
import android.os.IInterface;

public class LauncherAppsStub {
    public static final LauncherAppsStub instance = new LauncherAppsStub();

    /** The ILauncherApps service behind a LauncherApps manager. */
    public IInterface asInterface(LauncherApps launcherApps) throws ReflectiveOperationException {
        java.lang.reflect.Field f = LauncherApps.class.getDeclaredField("mService");
        f.setAccessible(true);
        return (IInterface) f.get(launcherApps);
    }
}
