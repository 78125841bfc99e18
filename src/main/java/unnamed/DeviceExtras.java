/*
 * Returns Build.FINGERPRINT, the same value for every context passed.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public class DeviceExtras {

    public static String getDeviceExtra(Context context) {
        return Build.FINGERPRINT;
    }
}
