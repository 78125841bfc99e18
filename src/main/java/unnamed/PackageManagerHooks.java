/*
 * Builds a table of MethodHook handlers for package-manager calls and keys each one by a string
 * from a resolver, then lets each handler answer an intercepted call from the target object, the
 * reflected Method and its arguments. Most component and package lookups first ask
 * PackageInfoProvider for the calling user's answer. If that gives nothing, they invoke the method
 * on the target through reflection and keep only results whose ApplicationInfo passes isAllowed.
 * List queries merge both sources, and a few handlers return fixed values or act on
 * InstalledAppRepo without calling the method at all. Which handlers go into the table depends on
 * the SDK check and the AppHolder virtualized flag at the moment buildHookMap runs.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageDeleteObserver2;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.os.Binder;
import android.util.ArraySet;

import com.multiboxing.lib.utils.ParcelEx;
import com.solrolor.lib.bean.UserlogoutRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PackageManagerHooks {
    /**
     * Set once by the constructor and passed to every handler that buildHookMap creates, so all
     * hooks in one map share this Context.
     */
    private Context context;

    public PackageManagerHooks(Context ctx) {
        this.context = ctx;
    }

    // Decodes from the end, alternating the XOR keys 'H' and ']'
    public static String decodeXorString(Object obj) {
        // The cast throws ClassCastException for a non-String argument and the length call throws
        // NullPointerException for null. A zero-length input skips the loop and gives an empty
        // result.
        String input = (String) obj;
        int len = input.length();
        char[] result = new char[len];
        // Indices are visited in pairs from the end: the last index always takes 'H' and the one
        // before it ']'. For length 3, indices 2 and 0 take 'H' and index 1 takes ']'. For length
        // 4, indices 3 and 1 take 'H' and indices 2 and 0 take ']'. Because XOR is its own
        // inverse, applying the same pass twice gives back the input.
        int i = len - 1;
        while (i >= 0) {
            char c1 = input.charAt(i);
            int prev = i - 1;
            result[i] = (char) (c1 ^ 'H');
            // Stops after the 'H' step when index 0 was the last character, which happens for odd
            // lengths.
            if (prev < 0) break;
            char c2 = input.charAt(prev);
            i = prev - 1;
            result[prev] = (char) (c2 ^ ']');
        }
        return new String(result);
    }

    private static int getIntArg(Object[] args, int ix) {
        // On SDKs where the flag arguments arrive boxed as Long, the value is unboxed and narrowed
        // to int, which keeps only the low 32 bits: a Long of 0x100000001 becomes 1.
        if (SdkVersionUtils.usesLongArgs()) {
            return (int) (long) (Long) args[ix];
        }
        // Otherwise the argument must be a boxed Integer; any other type throws ClassCastException
        // here, before the hook sets a result.
        return (Integer) args[ix];
    }

    /**
     * Returns a new HashMap on each call, so a caller that wants changes in SDK or virtualized
     * state reflected must rebuild it. When two puts produce equal keys, the later one replaces
     * the earlier, so the unconditional entries placed after the conditional blocks take
     * precedence over any conditional entry with the same key.
     */
    public Map<String, MethodHook> buildHookMap() {
        Map<String, MethodHook> hooks = new HashMap<>();

        // PanelGroup(context, true) entries
        hooks.put(UserlogoutRequest.decode(""), new PanelGroup(context, true));
        hooks.put(StringResolver.resolve(""), new PanelGroup(context, true));
        hooks.put(UserlogoutRequest.decode(""), new PanelGroup(context, true));

        // PanelGroup(context, false) entry
        hooks.put(StringResolver.resolve(""), new PanelGroup(context, false));

        hooks.put(UserlogoutRequest.decode(""), new PanelGroup(context, true));

        // PanelGroup(context, 0) entries
        hooks.put(StringResolver.resolve(""), new PanelGroup(context, 0));
        hooks.put(UserlogoutRequest.decode(""), new PanelGroup(context, 0));
        hooks.put(StringResolver.resolve(""), new PanelGroup(context, 0));

        // SDK-specific hooks
        if (SdkVersionUtils.isModernSdk()) {
            // Added only when SdkVersionUtils.isModernSdk() is true at build time; on other SDKs
            // these keys get no handler from this block.
            hooks.put(UserlogoutRequest.decode(""), new PanelGroup(context, 0));
            hooks.put(StringResolver.resolve(""), new PanelGroup(context, 0));
            hooks.put(UserlogoutRequest.decode(""), new PanelGroup(context, false));
            hooks.put(StringResolver.resolve(""), new PanelGroup(context, false));
        }

        // If app is virtualized, add intercept hooks
        if (AppHolder.getInstance().isVirtualized()) {
            // Registered only when AppHolder reports a virtualized app when the map is built. Most
            // of these handlers answer from PackageInfoProvider or return fixed values, and
            // several keys map to IntResultHandler with -1.
            hooks.put(UserlogoutRequest.decode(""), new PackageHiddenHook(context));
            hooks.put(StringResolver.resolve(""), new TrueResultHook(context));
            hooks.put(UserlogoutRequest.decode(""), new ServiceInfoHook(context));
            hooks.put(StringResolver.resolve(""), new GetPackageInfoHook(context));
            hooks.put(UserlogoutRequest.decode(""), new ActivityInfoHook(context));
            hooks.put(StringResolver.resolve(""), new GetPackageInfoAltHook(context));
            hooks.put(UserlogoutRequest.decode(""), new IntResultHandler(context, -1));
            hooks.put(StringResolver.resolve(""), new IntResultHandler(context, -1));
            hooks.put(UserlogoutRequest.decode(""), new QueryIntentServicesHook(context));
            hooks.put(StringResolver.resolve(""), new FalseResultHook(context));
            hooks.put(UserlogoutRequest.decode(""), new IntResultHandler(context, -1));
            hooks.put(StringResolver.resolve(""), new QueryIntentActivitiesHook(context));
            hooks.put(UserlogoutRequest.decode(""), new PermissionGroupHook(context));
            hooks.put(StringResolver.resolve(""), new IntResultHandler(context, -1));
            hooks.put(UserlogoutRequest.decode(""), new GetNameForUidHook(context));
            hooks.put(StringResolver.resolve(""), new GetPackagesForUidHook(context));
            hooks.put(UserlogoutRequest.decode(""), new IntResultHandler(context, -1));
            hooks.put(StringResolver.resolve(""), new ApplicationInfoHook(context));
            hooks.put(UserlogoutRequest.decode(""), new ZeroResultHook(context));
            hooks.put(StringResolver.resolve(""), new ReceiverInfoHook(context));
            hooks.put(UserlogoutRequest.decode(""), new IntResultHandler(context, -1));
            hooks.put(StringResolver.resolve(""), new QueryProvidersHook(context));
        }

        // Registered whatever the SDK and virtualized state, and after the conditional blocks, so
        // a matching key from those blocks would be overwritten by these.
        hooks.put(UserlogoutRequest.decode(""), new IntResultHandler(context, -2));
        hooks.put(StringResolver.resolve(""), new OwnPackageHook(context));

        hooks.put(UserlogoutRequest.decode(""), new IntResultHandler(context, -1));
        hooks.put(StringResolver.resolve(""), new ClearCacheHook(context));

        hooks.put(UserlogoutRequest.decode(""), new IntResultHandler(context, -1));
        hooks.put(StringResolver.resolve(""), new ProviderInfoHook(context));

        hooks.put(UserlogoutRequest.decode(""), new EmptyHook(context));
        hooks.put(StringResolver.resolve(""), new ResolveServiceHook(context));

        hooks.put(UserlogoutRequest.decode(""), new IntResultHandler(context, -1));
        hooks.put(StringResolver.resolve(""), new PackageInfoHook(context));

        hooks.put(UserlogoutRequest.decode(""), new PassThroughHook(context));
        hooks.put(StringResolver.resolve(""), new IntResultHandler(context, -1));

        hooks.put(UserlogoutRequest.decode(""), new ZeroResultHook(context));
        hooks.put(StringResolver.resolve(""), new ProviderListHook(context));

        hooks.put(UserlogoutRequest.decode(""), new CheckSignaturesHook(context));
        hooks.put(StringResolver.resolve(""), new CheckUidSignaturesHook(context));

        hooks.put(UserlogoutRequest.decode(""), new GetPackageUidHook(context));
        hooks.put(StringResolver.resolve(""), new DeletePackageHook(context));

        hooks.put(UserlogoutRequest.decode(""), new ResolveIntentHook(context));
        hooks.put(StringResolver.resolve(""), new ResolveActivityHook(context));

        hooks.put(UserlogoutRequest.decode(""), new ProviderInfoByComponentHook(context));
        hooks.put(StringResolver.resolve(""), new InstalledApplicationsHook(context));

        hooks.put(UserlogoutRequest.decode(""), new InstalledPackagesHook(context));
        hooks.put(StringResolver.resolve(""), new QueryReceiversHook(context));

        hooks.put(UserlogoutRequest.decode(""), new EmptyHook(context));
        hooks.put(StringResolver.resolve(""), new IntResultHandler(context, -1));

        // The final put, so for its key this handler wins over any earlier entry that produced an
        // equal key.
        hooks.put(UserlogoutRequest.decode(""), new HiddenPackageFalseHook(context));

        return hooks;
    }

    /**
     * Returns ApplicationInfo for a package name in args[0] with flags in args[1]. The host's own
     * package goes to the default handling; every other package is answered by the provider first,
     * then by the reflected call filtered through isAllowed, and otherwise null.
     */
    static class ApplicationInfoHook extends MethodHook {
        public ApplicationInfoHook(Context c) {
            super(c);
        }

        @Override
        protected boolean handle(Object obj, Method m, Object[] args) throws Throwable {
            String pkgName = (String) args[0];
            int flags = getIntArg(args, 1);
            // The own-package check comes before any provider lookup, so the host's own
            // ApplicationInfo never comes from PackageInfoProvider. A null args[0] is fine here
            // because equals is called on the own name.
            if (getOwnPackageName().equals(pkgName)) {
                return super.handle(obj, m, args);
            }
            int callingUserId = UserHandles.getCallingUserId();
            // Looked up for the calling user id, so the same package can give different answers
            // for different users; a non-null provider answer hides whatever the target would have
            // returned.
            ApplicationInfo appInfo = PackageInfoProvider.getInstance().getApplicationInfo(pkgName, flags, callingUserId);
            if (appInfo != null) {
                setResult(appInfo);
                return true;
            }
            // Fallback to the target object. Exceptions from invoke propagate out of handle, and a
            // result that fails isAllowed becomes null rather than the real value.
            appInfo = (ApplicationInfo) m.invoke(obj, args);
            if (appInfo != null && isAllowed(appInfo)) {
                setResult(appInfo);
                return true;
            }
            // The result is always set on this path, so callers see null instead of an exception
            // for a package neither source will expose.
            setResult(null);
            return true;
        }
    }

    /**
     * Adds no behaviour of its own, so it handles calls exactly as GetPackageInfoHook does under a
     * separate map key.
     */
    static class GetPackageInfoAltHook extends GetPackageInfoHook {
        public GetPackageInfoAltHook(Context c) {
            super(c);
        }
    }

    /**
     * Returns PackageInfo for args[0] with flags in args[1], using the same
     * provider-then-filtered-reflection order as ApplicationInfoHook. The difference is that it
     * defers entirely to the default handling when the app is not virtualized at call time.
     */
    static class PackageInfoHook extends MethodHook {
        public PackageInfoHook(Context c) {
            super(c);
        }

        @Override
        protected boolean handle(Object obj, Method m, Object[] args) throws Throwable {
            if (!AppHolder.getInstance().isVirtualized()) {
                return super.handle(obj, m, args);
            }
            // A null argument array or null package name skips both lookups and yields a null
            // result instead of throwing.
            if (args != null && args[0] != null) {
                String pkgName = (String) args[0];
                int flags = getIntArg(args, 1);
                if (SdkVersionUtils.usesLegacyFlags()) {
                    if ((flags & 1) != 0) {
                        // Masking with -2 (all bits but bit 0) clears only the lowest flag bit
                        // before the provider lookup: flags 0x41 become 0x40. The args array still
                        // holds the original flags, so the fallback invoke below passes them
                        // unchanged.
                        flags &= -2;
                    }
                }
                int callingUserId = UserHandles.getCallingUserId();
                PackageInfo pkgInfo = PackageInfoProvider.getInstance().getPackageInfo(pkgName, flags, callingUserId);
                if (pkgInfo != null) {
                    setResult(pkgInfo);
                    return true;
                }
                // The fallback filters on pkgInfo.applicationInfo, so a PackageInfo whose
                // applicationInfo is null reaches isAllowed with null.
                pkgInfo = (PackageInfo) m.invoke(obj, args);
                if (pkgInfo != null && isAllowed(pkgInfo.applicationInfo)) {
                    setResult(pkgInfo);
                    return true;
                }
            }
            setResult(null);
            return true;
        }
    }

    /**
     * Compares signatures of two package names itself, through the host PackageManager, when the
     * call has exactly two String arguments. Any other argument shape, or any failure during
     * lookup, falls through to the default handling.
     */
    static class CheckSignaturesHook extends MethodHook {
        public CheckSignaturesHook(Context c) {
            super(c);
        }

        @Override
        protected boolean handle(Object obj, Method m, Object[] args) throws Throwable {
            if (args.length == 2 && (args[0] instanceof String) && (args[1] instanceof String)) {
                // Both lookups use AppHolder's PackageManager with GET_SIGNATURES. A missing
                // package throws NameNotFoundException, which the catch below swallows.
                PackageManager pm = AppHolder.getInstance().getPackageManager();
                String packageA = (String) args[0];
                String packageB = (String) args[1];
                try {
                    PackageInfo infoA = pm.getPackageInfo(packageA, PackageManager.GET_SIGNATURES);
                    PackageInfo infoB = pm.getPackageInfo(packageB, PackageManager.GET_SIGNATURES);
                    Signature[] sigsA = infoA.signatures;
                    Signature[] sigsB = infoB.signatures;
                    // Unsigned states are checked before equality: both unsigned gives
                    // SIGNATURE_NEITHER_SIGNED, only the first gives SIGNATURE_FIRST_NOT_SIGNED,
                    // only the second gives SIGNATURE_SECOND_NOT_SIGNED.
                    if (isUnsigned(sigsA)) {
                        if (!isUnsigned(sigsB)) {
                            setResult(PackageManager.SIGNATURE_FIRST_NOT_SIGNED);
                            return true;
                        } else {
                            setResult(PackageManager.SIGNATURE_NEITHER_SIGNED);
                            return true;
                        }
                    }
                    if (isUnsigned(sigsB)) {
                        setResult(PackageManager.SIGNATURE_SECOND_NOT_SIGNED);
                        return true;
                    }
                    // Arrays.equals needs equal lengths and element-wise Signature.equals in the
                    // same order, so the same certificates listed in a different order give
                    // SIGNATURE_NO_MATCH.
                    if (Arrays.equals(sigsA, sigsB)) {
                        setResult(PackageManager.SIGNATURE_MATCH);
                        return true;
                    }
                    setResult(PackageManager.SIGNATURE_NO_MATCH);
                    return true;
                } catch (Throwable t) {
                }
            }
            // Reached when the arguments are not two Strings or when any Throwable was caught
            // above, including one from isUnsigned.
            return super.handle(obj, m, args);
        }
    }

    /**
     * Reports TRUE for any package name that InstalledAppRepo marks hidden; every other name,
     * including one the repo does not know, goes to the default handling.
     */
    static class PackageHiddenHook extends MethodHook {
        public PackageHiddenHook(Context c) {
            super(c);
        }

        @Override
        protected boolean handle(Object obj, Method m, Object[] args) throws Throwable {
            String pkgName = (String) args[0];
            InstalledAppRepo repo = InstalledAppRepo.getInstance();
            if (repo.isHidden(pkgName)) {
                setResult(Boolean.TRUE);
                return true;
            }
            return super.handle(obj, m, args);
        }
    }

    /**
     * Answers a permission-group lookup from PackageInfoProvider when it has an entry for the
     * name, and otherwise defers to the default handling. No user id is passed here, unlike most
     * other lookups.
     */
    static class PermissionGroupHook extends MethodHook {
        public PermissionGroupHook(Context c) {
            super(c);
        }

        @Override
        protected boolean handle(Object obj, Method m, Object[] args) throws Throwable {
            String groupName = (String) args[0];
            // A plain Integer cast rather than getIntArg, so args[1] must be a boxed Integer on
            // every SDK or the cast throws before any lookup.
            int flags = (Integer) args[1];
            PermissionGroupInfo pgInfo = PackageInfoProvider.getInstance().getPermissionGroupInfo(groupName, flags);
            if (pgInfo != null) {
                setResult(pgInfo);
                return true;
            }
            return super.handle(obj, m, args);
        }
    }

    /**
     * Sets SIGNATURE_MATCH for any pair of uids without calling PackageManager or the target
     * method.
     */
    static class CheckUidSignaturesHook extends MethodHook {
        public CheckUidSignaturesHook(Context c) {
            super(c);
        }

        @Override
        protected boolean handle(Object obj, Method m, Object[] args) throws Throwable {
            int uid1 = (Integer) args[0];
            int uid2 = (Integer) args[1];
            // The casts above still run first, so a non-Integer argument throws ClassCastException
            // instead of producing the match result.
            setResult(PackageManager.SIGNATURE_MATCH);
            return true;
        }
    }

    /**
     * Resolves a provider by authority in args[0] for the calling user, with provider-first, then
     * isAllowed-filtered reflection, then null. It has no own-package shortcut, since an authority
     * carries no package name to compare.
     */
    static class ProviderInfoHook extends MethodHook {
        public ProviderInfoHook(Context c) {
            super(c);
        }

        @Override
        protected boolean handle(Object obj, Method m, Object[] args) throws Throwable {
            String authority = (String) args[0];
            int flags = getIntArg(args, 1);
            int callingUserId = UserHandles.getCallingUserId();
            ProviderInfo provInfo = PackageInfoProvider.getInstance().getProviderInfo(authority, flags, callingUserId);
            if (provInfo != null) {
                setResult(provInfo);
                return true;
            }
            provInfo = (ProviderInfo) m.invoke(obj, args);
            if (provInfo != null && isAllowed(provInfo.applicationInfo)) {
                setResult(provInfo);
                return true;
            }
            setResult(null);
            return true;
        }
    }

    /**
     * Returns receiver ActivityInfo for a ComponentName, with the same own-package shortcut and
     * provider-then-reflection order as ActivityInfoHook.
     */
    static class ReceiverInfoHook extends MethodHook {
        public ReceiverInfoHook(Context c) {
            super(c);
        }

        @Override
        protected boolean handle(Object obj, Method m, Object[] args) throws Throwable {
            ComponentName name = (ComponentName) args[0];
            // A null ComponentName throws NullPointerException here, before any result is set.
            if (getOwnPackageName().equals(name.getPackageName())) {
                return super.handle(obj, m, args);
            }
            int flags = getIntArg(args, 1);
            ActivityInfo recvInfo = PackageInfoProvider.getInstance().getReceiverInfo(name, flags, UserHandles.getCallingUserId());
            if (recvInfo != null) {
                setResult(recvInfo);
                return true;
            }
            recvInfo = (ActivityInfo) m.invoke(obj, args);
            if (recvInfo != null && isAllowed(recvInfo.applicationInfo)) {
                setResult(recvInfo);
                return true;
            }
            setResult(null);
            return true;
        }
    }

    /**
     * Answers a provider listing for a process name, uid and flags only from PackageInfoProvider;
     * the target method is never invoked, so the target's own providers never appear in the
     * result.
     */
    static class ProviderListHook extends MethodHook {
        public ProviderListHook(Context c) {
            super(c);
        }

        @Override
        protected boolean handle(Object obj, Method m, Object[] args) throws Throwable {
            String processName = (String) args[0];
            int uid = (Integer) args[1];
            int flags = getIntArg(args, 2);
            List<ProviderInfo> providerList = PackageInfoProvider.getInstance().getProviders(processName, uid, flags);
            // The same list is returned either wrapped or bare, depending on whether the reflected
            // method's return type is the parceled form, so the caller receives the type it
            // declared.
            if (ReturnTypeUtils.isParceledReturn(m)) {
                setResult(ReturnTypeUtils.toParceledReturn(providerList));
                return true;
            } else {
                setResult(providerList);
                return true;
            }
        }
    }

    /**
     * Hands args[0], read as a boxed Integer, to PackageInfoProvider.getPackageUid and returns its
     * answer without calling the target.
     */
    static class GetPackageUidHook extends MethodHook {
        public GetPackageUidHook(Context c) {
            super(c);
        }

        @Override
        protected boolean handle(Object obj, Method m, Object[] args) throws Throwable {
            int uid = (Integer) args[0];
            setResult(PackageInfoProvider.getInstance().getPackageUid(uid));
            return true;
        }
    }

    /**
     * Removes the package from InstalledAppRepo and reports success to an optional delete
     * observer. The target method is never invoked, so deletion affects only the repo.
     */
    static class DeletePackageHook extends MethodHook {
        public DeletePackageHook(Context c) {
            super(c);
        }

        @Override
        protected boolean handle(Object obj, Method m, Object[] args) throws Throwable {
            String pkgName = (String) args[0];
            try {
                // Removal runs before notification; if removeApp throws, the observer is never
                // called, and the Throwable is swallowed.
                InstalledAppRepo.getInstance().removeApp(pkgName);
                IPackageDeleteObserver2 observer = (IPackageDeleteObserver2) args[1];
                if (observer != null) {
                    observer.onPackageDeleted(pkgName, 0, IntentActions.resolve(""));
                }
            } catch (Throwable t) {
            }
            // The result is 0 whether removal and notification succeeded or failed, because every
            // Throwable above is caught.
            setResult(0);
            return true;
        }
    }

    /**
     * Merges providers from PackageInfoProvider with the target's answer, dropping target entries
     * that lack providerInfo or fail isAllowed. The merged list goes back in the return type the
     * reflected method declares.
     */
    static class QueryProvidersHook extends MethodHook {
        public QueryProvidersHook(Context c) {
            super(c);
        }

        @Override
        protected boolean handle(Object obj, Method m, Object[] args) throws Throwable {
            boolean isParceled = ReturnTypeUtils.isParceledReturn(m);
            int callingUserId = UserHandles.getCallingUserId();
            int flags = getIntArg(args, 2);
            // The list returned here receives addAll below, so queryProviders must return a
            // mutable list.
            List<ResolveInfo> containerList = PackageInfoProvider.getInstance()
                    .queryProviders((Intent) args[0], (String) args[1], flags, callingUserId);
            // The target is always invoked, even when the provider already has matches, so both
            // sources contribute.
            Object result = m.invoke(obj, args);
            List<ResolveInfo> androidList;
            if (isParceled) {
                androidList = ParceledListUtils.instance.unwrap(result);
            } else {
                androidList = (List<ResolveInfo>) result;
            }
            if (androidList != null) {
                // Entries are removed through the iterator from the target's own list, which
                // therefore must support removal; null entries are dropped too.
                Iterator<ResolveInfo> it = androidList.iterator();
                while (it.hasNext()) {
                    ResolveInfo ri = it.next();
                    if (ri == null || ri.providerInfo == null || !isAllowed(ri.providerInfo.applicationInfo)) {
                        it.remove();
                    }
                }
                // Provider entries come first and surviving target entries follow; duplicates
                // between the two sources are not removed.
                containerList.addAll(androidList);
            }
            if (ReturnTypeUtils.isParceledReturn(m)) {
                setResult(ReturnTypeUtils.toParceledReturn(containerList));
                return true;
            } else {
                setResult(containerList);
                return true;
            }
        }
    }

    /**
     * Returns ActivityInfo for a ComponentName. Components of the host's own package go to the
     * default handling; others try the calling user's provider entry, then the isAllowed-filtered
     * reflected result, then null.
     */
    static class ActivityInfoHook extends MethodHook {
        public ActivityInfoHook(Context c) {
            super(c);
        }

        @Override
        protected boolean handle(Object obj, Method m, Object[] args) throws Throwable {
            ComponentName name = (ComponentName) args[0];
            if (getOwnPackageName().equals(name.getPackageName())) {
                return super.handle(obj, m, args);
            }
            int callingUserId = UserHandles.getCallingUserId();
            int flags = getIntArg(args, 1);
            ActivityInfo actInfo = PackageInfoProvider.getInstance().getActivityInfo(name, flags, callingUserId);
            if (actInfo != null) {
                setResult(actInfo);
                return true;
            }
            actInfo = (ActivityInfo) m.invoke(obj, args);
            if (actInfo != null && isAllowed(actInfo.applicationInfo)) {
                setResult(actInfo);
                return true;
            }
            setResult(null);
            return true;
        }
    }

    /**
     * Completes a clear-cache style call at once without invoking the target: it tells a trailing
     * observer that removal succeeded and sets 0.
     */
    static class ClearCacheHook extends MethodHook {
        public ClearCacheHook(Context c) {
            super(c);
        }

        @Override
        protected boolean handle(Object obj, Method m, Object[] args) throws Throwable {
            // Only the last argument is checked for an observer, so one in another position is not
            // notified. An empty argument array makes args.length - 1 equal -1 and throws
            // ArrayIndexOutOfBoundsException.
            if (args[args.length - 1] instanceof IPackageDataObserver) {
                IPackageDataObserver observer = (IPackageDataObserver) args[args.length - 1];
                observer.onRemoveCompleted(null, true);
            }
            setResult(0);
            return true;
        }
    }

    /**
     * Overrides nothing, so it handles every call through MethodHook's default behaviour.
     */
    static class PassThroughHook extends MethodHook {
        public PassThroughHook(Context c) {
            super(c);
        }
    }

    /**
     * Returns PackageInfo for names other than the host's own, taken from PackageInfoProvider and
     * passed through UserHandles.adjustPackageInfo. The own package goes to the default handling.
     */
    static class GetPackageInfoHook extends MethodHook {
        public GetPackageInfoHook(Context c) {
            super(c);
        }

        @Override
        protected boolean handle(Object obj, Method m, Object[] args) throws Throwable {
            String pkgName = (String) args[0];
            if (pkgName.equals(getOwnPackageName())) {
                return super.handle(obj, m, args);
            }
            // The lookup always uses flags 0, whatever flags the caller passed, and the target is
            // never invoked for other packages, so a package the provider lacks gives whatever
            // adjustPackageInfo returns for that lookup.
            PackageInfo pkgInfo = PackageInfoProvider.getInstance().lookupPackageInfo(pkgName, 0);
            setResult(UserHandles.adjustPackageInfo(pkgInfo));
            return true;
        }
    }

    /**
     * Maps args[0] to a package name through PackageInfoProvider, except when args[1] names the
     * host package.
     */
    static class GetNameForUidHook extends MethodHook {
        public GetNameForUidHook(Context c) {
            super(c);
        }

        @Override
        protected boolean handle(Object obj, Method m, Object[] args) throws Throwable {
            String callerPkg = (String) args[1];
            // For the host package this returns false without setting a result, unlike every other
            // branch in this file, which returns true after setting one; a null args[1] throws
            // NullPointerException.
            if (callerPkg.equals(AppHolder.getInstance().getPackageName())) {
                return false;
            }
            String nameArg = (String) args[0];
            setResult(PackageInfoProvider.getInstance().getPackageNameOf(nameArg));
            return true;
        }
    }

    /**
     * Sets 1 for a ComponentName in this context's package or in the launcher package, and defers
     * to the default handling for anything else.
     */
    static class OwnPackageHook extends MethodHook {
        public OwnPackageHook(Context c) {
            super(c);
        }

        @Override
        protected boolean handle(Object obj, Method m, Object[] args) throws Throwable {
            ComponentName name = (ComponentName) args[0];
            try {
                if (name != null) {
                    String pkg = name.getPackageName();
                    // Checked in order: own package, then launcher. An exception from either
                    // check, such as from the launcher lookup, is printed and the call falls
                    // through to the default handling.
                    if (pkg.equals(context.getPackageName())) {
                        setResult(1);
                        return true;
                    }
                    if (pkg.equals(EnvironmentUtils.getLauncherPackage())) {
                        setResult(1);
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return super.handle(obj, m, args);
        }
    }

    /**
     * Sets Boolean.FALSE for every call, ignoring the arguments and never invoking the target.
     */
    static class FalseResultHook extends MethodHook {
        public FalseResultHook(Context c) {
            super(c);
        }

        @Override
        protected boolean handle(Object obj, Method m, Object[] args) throws Throwable {
            setResult(Boolean.FALSE);
            return true;
        }
    }

    /**
     * Sets 0 for every call, ignoring the arguments and never invoking the target.
     */
    static class ZeroResultHook extends MethodHook {
        public ZeroResultHook(Context c) {
            super(c);
        }

        @Override
        protected boolean handle(Object obj, Method m, Object[] args) throws Throwable {
            setResult(0);
            return true;
        }
    }

    /**
     * Builds the package list for a uid from three provider lookups: the Binder caller's uid, the
     * requested uid (remapped when it is the host's own), and this process's uid. On restricted
     * SDKs with no session it returns only the host package name.
     */
    static class GetPackagesForUidHook extends MethodHook {
        public GetPackagesForUidHook(Context c) {
            super(c);
        }

        @Override
        @SuppressLint("NewApi")
        protected boolean handle(Object obj, Method m, Object[] args) throws Throwable {
            int uid = (Integer) args[0];
            int callingUid = Binder.getCallingUid();
            // A request for the host's own uid is answered for getMappedUid() instead; for
            // example, if getOwnUid() returns 10100, args[0] equal to 10100 is looked up under the
            // mapped uid and any other value is used as is.
            int targetUid = (uid == getOwnUid()) ? getMappedUid() : uid;

            String[] callingPackages = PackageInfoProvider.getInstance().getPackagesForUid(callingUid);
            String[] targetPackages = PackageInfoProvider.getInstance().getPackagesForUid(targetUid);
            String[] ownPackages = PackageInfoProvider.getInstance().getPackagesForUid(android.os.Process.myUid());

            // The set removes names that appear in more than one lookup; its initial capacity of 2
            // only sizes the first allocation and grows as names are added. The lint suppression
            // covers ArraySet's API-level requirement.
            Set<String> resultSet = new ArraySet<>(2);
            // In the restricted case the three lookups above have already run, but their results
            // are discarded.
            if (SdkVersionUtils.isRestrictedSdk() && EnvironmentUtils.getInstance().getSession() == null) {
                resultSet.add(AppHolder.getInstance().getPackageName());
            } else {
                if (callingPackages != null && callingPackages.length > 0) {
                    resultSet.addAll(Arrays.asList(callingPackages));
                }
                if (targetPackages != null && targetPackages.length > 0) {
                    resultSet.addAll(Arrays.asList(targetPackages));
                }
                if (ownPackages != null && ownPackages.length > 0) {
                    resultSet.addAll(Arrays.asList(ownPackages));
                }
            }
            // The result is never null: when all three lookups return null or empty, an empty
            // array is returned.
            setResult(resultSet.toArray(new String[resultSet.size()]));
            return true;
        }
    }

    /**
     * Returns ProviderInfo for a ComponentName, with the own-package shortcut, then the provider
     * lookup, then the isAllowed-filtered reflected result, and otherwise null.
     */
    static class ProviderInfoByComponentHook extends MethodHook {
        public ProviderInfoByComponentHook(Context c) {
            super(c);
        }

        @Override
        protected boolean handle(Object obj, Method m, Object[] args) throws Throwable {
            ComponentName name = (ComponentName) args[0];
            // Flags are read before the own-package check, so a flag argument of the wrong boxed
            // type throws even for the host's own components.
            int flags = getIntArg(args, 1);
            if (getOwnPackageName().equals(name.getPackageName())) {
                return super.handle(obj, m, args);
            }
            int callingUserId = UserHandles.getCallingUserId();
            ProviderInfo provInfo = PackageInfoProvider.getInstance().getProviderInfoByComponent(name, flags, callingUserId);
            if (provInfo != null) {
                setResult(provInfo);
                return true;
            }
            provInfo = (ProviderInfo) m.invoke(obj, args);
            if (provInfo != null && isAllowed(provInfo.applicationInfo)) {
                setResult(provInfo);
                return true;
            }
            setResult(null);
            return true;
        }
    }

    /**
     * Merges services from PackageInfoProvider with the target's services, removing target entries
     * that lack serviceInfo or fail isAllowed, and returns the list in the declared return form.
     */
    static class QueryIntentServicesHook extends MethodHook {
        public QueryIntentServicesHook(Context c) {
            super(c);
        }

        @Override
        protected boolean handle(Object obj, Method m, Object[] args) throws Throwable {
            boolean isParceled = ReturnTypeUtils.isParceledReturn(m);
            int callingUserId = UserHandles.getCallingUserId();
            List<ResolveInfo> containerList = PackageInfoProvider.getInstance()
                    .queryIntentServices((Intent) args[0], (String) args[1], getIntArg(args, 2), callingUserId);
            Object result = m.invoke(obj, args);
            // A null target result skips unwrapping and merging, so the answer is the provider
            // list alone; the provider list must accept addAll.
            if (result != null) {
                List<ResolveInfo> androidList;
                if (isParceled) {
                    androidList = ParceledListUtils.instance.unwrap(result);
                } else {
                    androidList = (List<ResolveInfo>) result;
                }
                if (androidList != null) {
                    Iterator<ResolveInfo> it = androidList.iterator();
                    while (it.hasNext()) {
                        ResolveInfo ri = it.next();
                        if (ri == null || ri.serviceInfo == null || !isAllowed(ri.serviceInfo.applicationInfo)) {
                            it.remove();
                        }
                    }
                    containerList.addAll(androidList);
                }
            }
            if (isParceled) {
                setResult(ReturnTypeUtils.toParceledReturn(containerList));
                return true;
            } else {
                setResult(containerList);
                return true;
            }
        }
    }

    /**
     * Merges receivers from PackageInfoProvider with the target's receivers. Receiver results
     * carry their component in activityInfo, so entries without it or failing isAllowed are
     * removed before the merge.
     */
    static class QueryReceiversHook extends MethodHook {
        public QueryReceiversHook(Context c) {
            super(c);
        }

        @Override
        protected boolean handle(Object obj, Method m, Object[] args) throws Throwable {
            boolean isParceled = ReturnTypeUtils.isParceledReturn(m);
            int callingUserId = UserHandles.getCallingUserId();
            List<ResolveInfo> containerList = PackageInfoProvider.getInstance()
                    .queryReceivers((Intent) args[0], (String) args[1], getIntArg(args, 2), callingUserId);
            Object result = m.invoke(obj, args);
            List<ResolveInfo> androidList;
            if (isParceled) {
                androidList = ParceledListUtils.instance.unwrap(result);
            } else {
                androidList = (List<ResolveInfo>) result;
            }
            if (androidList != null) {
                Iterator<ResolveInfo> it = androidList.iterator();
                while (it.hasNext()) {
                    ResolveInfo ri = it.next();
                    // The target result is unwrapped without a null check first, so it is
                    // ParceledListUtils.unwrap that meets a null parceled result.
                    if (ri == null || ri.activityInfo == null || !isAllowed(ri.activityInfo.applicationInfo)) {
                        it.remove();
                    }
                }
                containerList.addAll(androidList);
            }
            if (isParceled) {
                setResult(ReturnTypeUtils.toParceledReturn(containerList));
                return true;
            } else {
                setResult(containerList);
                return true;
            }
        }
    }

    /**
     * Overrides nothing, so it behaves exactly like MethodHook for whatever key it is registered
     * under.
     */
    static class EmptyHook extends MethodHook {
        public EmptyHook(Context c) {
            super(c);
        }
    }

    /**
     * Lists installed packages from PackageInfoProvider for the calling user. When not
     * virtualized, the host PackageManager's installed packages with the same flags come first.
     */
    static class InstalledPackagesHook extends MethodHook {
        public InstalledPackagesHook(Context c) {
            super(c);
        }

        @Override
        protected boolean handle(Object obj, Method m, Object[] args) throws Throwable {
            int flags = getIntArg(args, 0);
            int callingUserId = UserHandles.getCallingUserId();
            List<PackageInfo> pkgList;
            // When virtualized, the list starts empty, so the host's installed packages are left
            // out and only provider packages are returned.
            if (AppHolder.getInstance().isVirtualized()) {
                pkgList = new ArrayList<>();
            } else {
                pkgList = AppHolder.getInstance().getHostPackageManager().getInstalledPackages(flags);
            }
            List<PackageInfo> installed = PackageInfoProvider.getInstance().getInstalledPackages(flags, callingUserId);
            // The provider packages are appended after any host packages without removing
            // duplicates, so a package known to both appears twice.
            pkgList.addAll(installed);
            if (ReturnTypeUtils.isParceledReturn(m)) {
                setResult(ReturnTypeUtils.toParceledReturn(pkgList));
                return true;
            } else {
                setResult(pkgList);
                return true;
            }
        }
    }

    /**
     * Returns installed applications only from PackageInfoProvider for the calling user; unlike
     * InstalledPackagesHook, it never adds the host's list and never invokes the target.
     */
    static class InstalledApplicationsHook extends MethodHook {
        public InstalledApplicationsHook(Context c) {
            super(c);
        }

        @Override
        protected boolean handle(Object obj, Method m, Object[] args) throws Throwable {
            int flags = getIntArg(args, 0);
            int callingUserId = UserHandles.getCallingUserId();
            List<ApplicationInfo> appList = PackageInfoProvider.getInstance().getInstalledApplications(flags, callingUserId);
            if (ReturnTypeUtils.isParceledReturn(m)) {
                setResult(ReturnTypeUtils.toParceledReturn(appList));
                return true;
            } else {
                setResult(appList);
                return true;
            }
        }
    }

    /**
     * Sets the value returned by ParcelEx.decode for every call, ignoring the call's arguments and
     * never invoking the target.
     */
    static class TrueResultHook extends MethodHook {
        public TrueResultHook(Context c) {
            super(c);
        }

        @Override
        protected boolean handle(Object obj, Method m, Object[] args) throws Throwable {
            setResult(ParcelEx.decode(""));
            return true;
        }
    }

    /**
     * Resolves an activity for an Intent, MIME type and flags, trying the calling user's provider
     * answer first and then the target's answer.
     */
    static class ResolveActivityHook extends MethodHook {
        public ResolveActivityHook(Context c) {
            super(c);
        }

        @Override
        protected boolean handle(Object obj, Method m, Object[] args) throws Throwable {
            Intent intent = (Intent) args[0];
            String mimeType = (String) args[1];
            int flags = getIntArg(args, 2);
            int callingUserId = UserHandles.getCallingUserId();
            ResolveInfo resInfo = PackageInfoProvider.getInstance().resolveActivity(intent, mimeType, flags, callingUserId);
            if (resInfo != null) {
                setResult(resInfo);
                return true;
            }
            // The target's answer is returned as is, without the isAllowed filter that the
            // component-info hooks apply.
            resInfo = (ResolveInfo) m.invoke(obj, args);
            if (resInfo != null) {
                setResult(resInfo);
                return true;
            }
            setResult(null);
            return true;
        }
    }

    /**
     * Merges activities from PackageInfoProvider with the target's activities, keeping only target
     * entries whose activityInfo passes isAllowed. When the target returns null, only the provider
     * list is returned.
     */
    static class QueryIntentActivitiesHook extends MethodHook {
        public QueryIntentActivitiesHook(Context c) {
            super(c);
        }

        @Override
        protected boolean handle(Object obj, Method m, Object[] args) throws Throwable {
            boolean isParceled = ReturnTypeUtils.isParceledReturn(m);
            int callingUserId = UserHandles.getCallingUserId();
            int flags = getIntArg(args, 2);
            List<ResolveInfo> containerList = PackageInfoProvider.getInstance()
                    .queryIntentActivities((Intent) args[0], (String) args[1], flags, callingUserId);
            Object result = m.invoke(obj, args);
            if (result != null) {
                List<ResolveInfo> androidList;
                if (isParceled) {
                    androidList = ParceledListUtils.instance.unwrap(result);
                } else {
                    androidList = (List<ResolveInfo>) result;
                }
                if (androidList != null) {
                    Iterator<ResolveInfo> it = androidList.iterator();
                    while (it.hasNext()) {
                        ResolveInfo ri = it.next();
                        if (ri == null || ri.activityInfo == null || !isAllowed(ri.activityInfo.applicationInfo)) {
                            it.remove();
                        }
                    }
                    containerList.addAll(androidList);
                }
            }
            if (isParceled) {
                setResult(ReturnTypeUtils.toParceledReturn(containerList));
                return true;
            } else {
                setResult(containerList);
                return true;
            }
        }
    }


    /**
     * Returns PackageInfoProvider's resolution for a ComponentName, Intent and MIME type with no
     * flags or user id; the target is never invoked.
     */
    static class ResolveIntentHook extends MethodHook {
        public ResolveIntentHook(Context c) {
            super(c);
        }

        @Override
        protected boolean handle(Object obj, Method m, Object[] args) throws Throwable {
            ComponentName name = (ComponentName) args[0];
            Intent intent = (Intent) args[1];
            String mimeType = (String) args[2];
            setResult(PackageInfoProvider.getInstance().resolveIntent(name, intent, mimeType));
            return true;
        }
    }

    /**
     * Resolves a service for the calling user from PackageInfoProvider first, and otherwise
     * returns the target's answer.
     */
    static class ResolveServiceHook extends MethodHook {
        public ResolveServiceHook(Context c) {
            super(c);
        }

        @Override
        protected boolean handle(Object obj, Method m, Object[] args) throws Throwable {
            Intent intent = (Intent) args[0];
            String mimeType = (String) args[1];
            int flags = getIntArg(args, 2);
            int callingUserId = UserHandles.getCallingUserId();
            ResolveInfo resInfo = PackageInfoProvider.getInstance().resolveService(intent, mimeType, flags, callingUserId);
            if (resInfo != null) {
                setResult(resInfo);
                return true;
            }
            // The reflected result, including null, is returned unfiltered by isAllowed;
            // exceptions from invoke propagate.
            resInfo = (ResolveInfo) m.invoke(obj, args);
            setResult(resInfo);
            return true;
        }
    }

    /**
     * Returns ServiceInfo for a ComponentName, with the provider lookup first, then the
     * isAllowed-filtered reflected result, then null; there is no own-package shortcut.
     */
    static class ServiceInfoHook extends MethodHook {
        public ServiceInfoHook(Context c) {
            super(c);
        }

        @Override
        protected boolean handle(Object obj, Method m, Object[] args) throws Throwable {
            ComponentName name = (ComponentName) args[0];
            int flags = getIntArg(args, 1);
            int callingUserId = UserHandles.getCallingUserId();
            ServiceInfo sInfo = PackageInfoProvider.getInstance().getServiceInfo(name, flags, callingUserId);
            if (sInfo != null) {
                setResult(sInfo);
                return true;
            }
            sInfo = (ServiceInfo) m.invoke(obj, args);
            if (sInfo != null && isAllowed(sInfo.applicationInfo)) {
                setResult(sInfo);
                return true;
            }
            setResult(null);
            return true;
        }
    }

    /**
     * Sets Boolean.FALSE when args[0] equals one of three decoded package names, and uses the
     * default handling for any other name.
     */
    static class HiddenPackageFalseHook extends MethodHook {
        public HiddenPackageFalseHook(Context c) {
            super(c);
        }

        @Override
        protected boolean handle(Object obj, Method m, Object[] args) throws Throwable {
            try {
                String pkg = (String) args[0];
                // A null args[0] throws NullPointerException at equals, which the catch prints
                // before the call falls through to the default handling.
                if (pkg.equals(StringDecoderA.decode(""))
                        || pkg.equals(StringDecoderB2.decode(""))
                        || pkg.equals(StringDecoderA.decode(""))) {
                    setResult(Boolean.FALSE);
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return super.handle(obj, m, args);
        }
    }
}
