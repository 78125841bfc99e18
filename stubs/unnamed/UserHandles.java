/* Stand-in for the container engine's user helpers. */
package unnamed;

import android.content.pm.PackageInfo;
import android.os.Binder;

public class UserHandles {
    public static final int PER_USER_RANGE = 100000;

    public static int getCallingUserId() {
        return Binder.getCallingUid() / PER_USER_RANGE;
    }

    /** The package's uid moved into the calling user. */
    public static PackageInfo adjustPackageInfo(PackageInfo info) {
        if (info != null && info.applicationInfo != null) {
            info.applicationInfo.uid = getCallingUserId() * PER_USER_RANGE + info.applicationInfo.uid % PER_USER_RANGE;
        }
        return info;
    }
}
