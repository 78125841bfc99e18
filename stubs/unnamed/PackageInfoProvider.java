/* Stand-in for the container engine's package service: answers for the apps the container holds, from its records and the host PackageManager. */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import java.util.ArrayList;
import java.util.List;

public class PackageInfoProvider {
    private static final PackageInfoProvider instance = new PackageInfoProvider();

    public static PackageInfoProvider getInstance() {
        return instance;
    }

    private static PackageManager pm() {
        return EnvironmentUtils.host().getPackageManager();
    }

    private static boolean held(String packageName) {
        return packageName != null && InstalledAppRepo.getInstance().findApp(packageName) != null;
    }

    private static <T extends ComponentInfo> T held(T info) {
        return info != null && held(info.packageName) ? info : null;
    }

    public PackageInfo getPackageInfo(String packageName, int flags, int userId) {
        if (!held(packageName)) return null;
        try {
            PackageInfo info = pm().getPackageInfo(packageName, flags);
            info.applicationInfo.sourceDir = InstalledAppRepo.getInstance().findApp(packageName).apkPath;
            return info;
        } catch (PackageManager.NameNotFoundException e) {
            return pm().getPackageArchiveInfo(InstalledAppRepo.getInstance().findApp(packageName).apkPath, flags);
        }
    }

    public PackageInfo lookupPackageInfo(String packageName, int flags) {
        return getPackageInfo(packageName, flags, 0);
    }

    public ApplicationInfo getApplicationInfo(String packageName, int flags, int userId) {
        PackageInfo info = getPackageInfo(packageName, flags, userId);
        return info == null ? null : info.applicationInfo;
    }

    public List<PackageInfo> getInstalledPackages(int flags, int userId) {
        List<PackageInfo> list = new ArrayList<>();
        for (AppRecord r : InstalledAppRepo.getInstance().getRecords(userId)) {
            PackageInfo info = getPackageInfo(r.packageName, flags, userId);
            if (info != null) list.add(info);
        }
        return list;
    }

    public List<ApplicationInfo> getInstalledApplications(int flags, int userId) {
        List<ApplicationInfo> list = new ArrayList<>();
        for (PackageInfo info : getInstalledPackages(flags, userId)) list.add(info.applicationInfo);
        return list;
    }

    public ActivityInfo getActivityInfo(ComponentName name, int flags, int userId) {
        try {
            return held(name.getPackageName()) ? pm().getActivityInfo(name, flags) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public ActivityInfo getReceiverInfo(ComponentName name, int flags, int userId) {
        try {
            return held(name.getPackageName()) ? pm().getReceiverInfo(name, flags) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public ServiceInfo getServiceInfo(ComponentName name, int flags, int userId) {
        try {
            return held(name.getPackageName()) ? pm().getServiceInfo(name, flags) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public ProviderInfo getProviderInfoByComponent(ComponentName name, int flags, int userId) {
        try {
            return held(name.getPackageName()) ? pm().getProviderInfo(name, flags) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public ProviderInfo getProviderInfo(String authority, int flags, int userId) {
        return held(pm().resolveContentProvider(authority, flags));
    }

    public List<ProviderInfo> getProviders(String processName, int uid, int flags) {
        List<ProviderInfo> list = new ArrayList<>();
        for (PackageInfo info : getInstalledPackages(PackageManager.GET_PROVIDERS | flags, 0)) {
            if (info.providers == null) continue;
            for (ProviderInfo p : info.providers) {
                if (processName == null || processName.equals(p.processName)) list.add(p);
            }
        }
        return list;
    }

    public PermissionGroupInfo getPermissionGroupInfo(String name, int flags) {
        try {
            return pm().getPermissionGroupInfo(name, flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static List<ResolveInfo> heldOnly(List<ResolveInfo> all) {
        List<ResolveInfo> list = new ArrayList<>();
        for (ResolveInfo ri : all) {
            ComponentInfo ci = ri.activityInfo != null ? ri.activityInfo : ri.serviceInfo != null ? ri.serviceInfo : ri.providerInfo;
            if (held(ci) != null) list.add(ri);
        }
        return list;
    }

    public List<ResolveInfo> queryIntentActivities(Intent intent, String resolvedType, int flags, int userId) {
        return heldOnly(pm().queryIntentActivities(intent, flags));
    }

    public List<ResolveInfo> queryIntentServices(Intent intent, String resolvedType, int flags, int userId) {
        return heldOnly(pm().queryIntentServices(intent, flags));
    }

    public List<ResolveInfo> queryReceivers(Intent intent, String resolvedType, int flags, int userId) {
        return heldOnly(pm().queryBroadcastReceivers(intent, flags));
    }

    public List<ResolveInfo> queryProviders(Intent intent, String resolvedType, int flags, int userId) {
        return heldOnly(pm().queryIntentContentProviders(intent, flags));
    }

    public ResolveInfo resolveActivity(Intent intent, String resolvedType, int flags, int userId) {
        List<ResolveInfo> list = queryIntentActivities(intent, resolvedType, flags, userId);
        return list.isEmpty() ? null : list.get(0);
    }

    public ResolveInfo resolveService(Intent intent, String resolvedType, int flags, int userId) {
        List<ResolveInfo> list = queryIntentServices(intent, resolvedType, flags, userId);
        return list.isEmpty() ? null : list.get(0);
    }

    /** The activity an intent resolves to, the caller's own one first. */
    public ResolveInfo resolveIntent(ComponentName caller, Intent intent, String resolvedType) {
        if (caller != null && intent.getComponent() == null) intent = new Intent(intent).setPackage(caller.getPackageName());
        return resolveActivity(intent, resolvedType, 0, 0);
    }

    public String[] getPackagesForUid(int uid) {
        List<String> list = new ArrayList<>();
        for (PackageInfo info : getInstalledPackages(0, 0)) {
            if (info.applicationInfo.uid == uid) list.add(info.packageName);
        }
        return list.toArray(new String[0]);
    }

    public String getPackageNameOf(String name) {
        return held(name) ? name : null;
    }

    public int getPackageUid(int uid) {
        return uid % UserHandles.PER_USER_RANGE;
    }
}
