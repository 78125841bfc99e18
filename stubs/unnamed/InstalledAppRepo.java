/* Stand-in for the container engine's app store: keeps a record and a copy of each APK it installs. */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class InstalledAppRepo {
    private static InstalledAppRepo instance;
    private final Map<String, AppRecord> records = new LinkedHashMap<>();

    public static synchronized InstalledAppRepo getInstance() {
        if (instance == null) instance = new InstalledAppRepo();
        return instance;
    }

    public synchronized AppRecord findApp(String packageName) {
        return records.get(packageName);
    }

    public synchronized List<AppRecord> getRecords(int userId) {
        return new ArrayList<>(records.values());
    }

    public synchronized boolean isHidden(String packageName) {
        AppRecord r = records.get(packageName);
        return r != null && !r.enabled;
    }

    public synchronized void removeApp(String packageName) {
        AppRecord r = records.remove(packageName);
        if (r != null) new File(r.apkPath).delete();
    }

    /** Installs a copy of the APK; 0 on success, below 0 on failure. */
    public int install(String apkPath, int flags) {
        Context context = EnvironmentUtils.host();
        PackageInfo info = findPackage(context.getPackageManager(), apkPath);
        if (info == null) return -1;
        File copy = new File(context.getFilesDir(), "container/" + info.packageName + ".apk");
        copy.getParentFile().mkdirs();
        try {
            FileUtils.copyFile(new File(apkPath), copy);
        } catch (Exception e) {
            return -2;
        }
        AppRecord r = new AppRecord(info.packageName, context.getPackageManager().getApplicationLabel(info.applicationInfo).toString(), true, 0, records.size());
        r.apkPath = copy.getPath();
        r.versionCode = info.versionCode;
        synchronized (this) {
            records.put(r.packageName, r);
        }
        return 0;
    }

    // the host package that was installed from this file, else the archive itself
    private static PackageInfo findPackage(PackageManager pm, String apkPath) {
        if (!new File(apkPath).isFile()) return null;
        for (PackageInfo p : pm.getInstalledPackages(0)) {
            if (p.applicationInfo != null && apkPath.equals(p.applicationInfo.sourceDir)) return p;
        }
        return pm.getPackageArchiveInfo(apkPath, 0);
    }
}
