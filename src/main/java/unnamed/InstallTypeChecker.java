/*
 * Compares the device's first listed ABI with the running process and with the native libraries
 * packed in an APK.
 */
package unnamed;

import android.os.Build;
import android.os.Process;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class InstallTypeChecker {
    private static String primaryAbi() {
        return Build.SUPPORTED_ABIS[0];
    }

    /** Whether this process runs the device's primary ABI. */
    public static boolean isPrimaryHost() {
        // A 64-bit process on a device whose first ABI name contains 64 gives true; a 32-bit
        // process on that device gives false.
        return Process.is64Bit() == primaryAbi().contains("64");
    }

    /** Whether the APK can run on the primary ABI: it has code for it, or no native code at all. */
    public static boolean isPrimaryApk(String path) {
        try (ZipFile zip = new ZipFile(path)) {
            boolean hasLibs = false;
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                String name = e.nextElement().getName();
                // Any entry under lib/ plus the primary ABI name settles the question at once;
                // other lib/ entries only record that native code exists.
                if (name.startsWith("lib/" + primaryAbi() + "/")) return true;
                hasLibs |= name.startsWith("lib/");
            }
            return !hasLibs;
        } catch (Exception e) {
            // A file that is missing or can't be read as a zip counts as not runnable.
            return false;
        }
    }
}
