/*
 * Static version checks against Build.VERSION.SDK_INT, plus a process-wide initialized flag that
 * starts false and is only ever set true.
 */
package unnamed;

import android.os.Build;

public class SdkVersionUtils {
    /**
     * Static and in memory only, so it lasts until the process ends.
     */
    private static boolean initialized;

    /** Package service flags are long from Android 13. */
    public static boolean usesLongArgs() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    public static boolean isModernSdk() {
        // API 26 (O) and up, the same threshold as isEnqueueSupported.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean usesLegacyFlags() {
        // Below API 24 (N); isGetPendingSupported is its exact complement.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
    }

    /** Package visibility is filtered from Android 11. */
    public static boolean isRestrictedSdk() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean isGetPendingSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isEnqueueSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /** Whether an app was launched in the container once. */
    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize() {
        initialized = true;
    }
}
