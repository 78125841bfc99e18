/*
 * Builds a path under the app's files directory; for example, package com.x with type 1 maps to
 * files/apk/com.x_1.apk.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public class PathResolver {
    /** Where the program keeps its own copy of a package's APK for an ABI type (1 primary, 2 secondary). */
    public static String getLocalApkPath(Context context, String packageName, int apkType) {
        return new File(context.getFilesDir(), "apk/" + packageName + "_" + apkType + ".apk").getPath();
    }
}
