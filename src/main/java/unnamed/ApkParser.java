/*
 * Parses an APK file with the platform PackageParser using flags 0, returning the package or
 * throwing its parse exception.
 */
package unnamed;

import android.content.pm.PackageParser;

import java.io.File;

public class ApkParser {
    public static PackageParser.Package parsePackage(File apk) throws PackageParser.PackageParserException {
        return new PackageParser().parsePackage(apk, 0);
    }
}
