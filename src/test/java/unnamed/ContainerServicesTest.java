/*
 * Exercises the container's service layer under Robolectric: a job list kept in a singleton,
 * binder hooks that route interface calls to named method handlers, package-manager hooks that
 * answer from the installed-app repository or forward to a host object, plus parcel round trips
 * and a reflective constructor helper. JobSchedulerCompat and InstalledAppRepo are singletons
 * shared across tests, so each test clears them first instead of relying on test order. The host
 * package manager is a dynamic proxy that returns one fixed ApplicationInfo or ProviderInfo chosen
 * by return type and null for everything else, so each assertion can tell a forwarded answer from
 * one the container built.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.IJobScheduler;
import android.app.job.JobInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ILauncherApps;
import android.content.pm.IPackageManager;
import android.content.pm.PackageInfo;
import android.content.pm.ParceledListSlice;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContainerServicesTest {
    /**
     * Robolectric's application context, shared by every hook and by the shadow package manager
     * that signed() fills.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * The one-second minimum latency gives the job a constraint, because JobInfo.Builder refuses
     * to build a job with none.
     */
    private static JobInfo job(int id) {
        return new JobInfo.Builder(id, new ComponentName("a.b", "a.b.Job")).setMinimumLatency(1000).build();
    }

    @Test
    public void jobSchedulerCompatKeepsTheContainersJobList() {
        JobSchedulerCompat jobs = JobSchedulerCompat.getInstance();
        // The singleton keeps jobs from earlier tests, so it is emptied before the counts below
        // are checked.
        jobs.cancelAll();
        // 1 is the scheduler's success result; job 2 is added the same way, so two jobs are
        // pending until the cancels.
        assertEquals(1, jobs.schedule(job(1)));
        jobs.schedule(job(2));
        assertEquals(2, jobs.getPendingJob(2).getId());
        assertEquals(2, jobs.getAllPendingJobs().size());
        jobs.cancel(1);
        assertNull(jobs.getPendingJob(1));
        jobs.cancelAll();
        assertTrue(jobs.getAllPendingJobs().isEmpty());
        // Once the list is empty, enqueue with a null work item answers -1.
        assertEquals(-1, jobs.enqueue(job(3), null));
    }

    @Test
    public void hooksRouteAServiceCallToTheirHandlers() throws Exception {
        // Emptied first so the later empty-list check proves that the cancelAll handler ran and
        // did not just find nothing.
        JobSchedulerCompat.getInstance().cancelAll();
        JobSchedulerHook jobHook = new JobSchedulerHook(ctx);
        // every method name is a hidden (blank) string, so the map holds the last one added under ""
        assertTrue(jobHook.getMethods().get("") instanceof JobSchedulerHook.EnqueueMethod);
        // The proxy looks up handlers by the invoked method's name, so registering under
        // "cancelAll" is what makes the proxy call reach CancelAllMethod.
        jobHook.addMethod("cancelAll", new JobSchedulerHook.CancelAllMethod(ctx));
        JobSchedulerCompat.getInstance().schedule(job(7));
        jobHook.proxy(IJobScheduler.class, null).cancelAll();
        assertTrue(JobSchedulerCompat.getInstance().getAllPendingJobs().isEmpty());

        // getProxiedService() is null here, so the proxy below has no service behind it.
        LauncherAppsHook launcherHook = new LauncherAppsHook(ctx);
        assertNull(launcherHook.getProxiedService()); // getSystemService("") of a hidden name
        // The handler already in the map is registered a second time under the real interface
        // name; for that call it answers -1.
        launcherHook.addMethod("getShortcutIconResId", launcherHook.getMethods().get(""));
        ILauncherApps launcher = launcherHook.proxy(ILauncherApps.class, null);
        assertEquals(-1, launcher.getShortcutIconResId("a", "b", "c", 0));
        // A call that has no registered handler fails with NullPointerException when both the
        // service and the arguments are null.
        assertThrows(NullPointerException.class, () -> launcher.isActivityEnabled(null, null, null));
    }

    @Test
    public void packageManagerHooksAnswerFromTheContainerOrTheHost() throws Throwable {
        // Removes every record returned for 0 so the repository holds only the app installed
        // below.
        for (AppRecord r : InstalledAppRepo.getInstance().getRecords(0)) InstalledAppRepo.getInstance().removeApp(r.packageName);
        assertTrue(new PackageManagerHooks(ctx).buildHookMap().get("") instanceof PackageManagerHooks.HiddenPackageFalseHook);
        InstalledAppRepo.getInstance().install(DoubleOpenTest.hostApp("t.boxed", false, 0), 2);
        Method getAppInfo = IPackageManager.class.getMethod("getApplicationInfo", String.class, long.class, int.class);
        ApplicationInfo hostAnswer = new ApplicationInfo();
        hostAnswer.packageName = "t.other";
        ProviderInfo hostProvider = new ProviderInfo();
        hostProvider.applicationInfo = hostAnswer;
        // Any host answer is one of these two fixed objects or null, so assertSame and assertNull
        // show whether a hook forwarded the call or answered it itself.
        Object host = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IPackageManager.class},
                (p, m, a) -> m.getReturnType() == ApplicationInfo.class ? hostAnswer : m.getReturnType() == ProviderInfo.class ? hostProvider : null);
        MethodHook appInfo = new PackageManagerHooks.ApplicationInfoHook(ctx);
        // A container app is answered from the repository: sourceDir is the stored apkPath, not
        // the host's object.
        ApplicationInfo boxed = (ApplicationInfo) appInfo.call(host, getAppInfo, new Object[]{"t.boxed", 0L, 0});
        assertEquals(InstalledAppRepo.getInstance().findApp("t.boxed").apkPath, boxed.sourceDir);
        // The test's own package is forwarded, so the host's exact instance comes back.
        assertSame(hostAnswer, appInfo.call(host, getAppInfo, new Object[]{ctx.getPackageName(), 0L, 0}));
        // A package in neither the container nor the host app gets null, even though the host
        // would have answered.
        assertNull(appInfo.call(host, getAppInfo, new Object[]{"t.other", 0L, 0}));
        Method provider = IPackageManager.class.getMethod("resolveContentProvider", String.class, long.class, int.class);
        // The provider lookup for another app's authority also stops at null instead of reaching
        // hostProvider.
        assertNull(new PackageManagerHooks.ProviderInfoHook(ctx).call(host, provider, new Object[]{"t.other.files", 0L, 0}));

        // this platform passes flags as long
        Method apps = IPackageManager.class.getMethod("getInstalledApplications", long.class, int.class);
        // The list holds the container's one installed app, t.boxed, at index 0.
        ParceledListSlice<?> installed = (ParceledListSlice<?>) new PackageManagerHooks.InstalledApplicationsHook(ctx).call(host, apps, new Object[]{0L, 0});
        assertEquals("t.boxed", ((ApplicationInfo) installed.getList().get(0)).packageName);
        // One query shared by three hooks; the host returns null for list results, so an empty
        // ParceledListSlice can only have been built by the hook.
        Object[] query = {new Intent("t.none"), null, 0L, 0};
        Method services = IPackageManager.class.getMethod("queryIntentServices", Intent.class, String.class, long.class, int.class);
        assertTrue(((ParceledListSlice<?>) new PackageManagerHooks.QueryIntentServicesHook(ctx).call(host, services, query)).getList().isEmpty());
        Method receivers = IPackageManager.class.getMethod("queryIntentReceivers", Intent.class, String.class, long.class, int.class);
        assertTrue(((ParceledListSlice<?>) new PackageManagerHooks.QueryReceiversHook(ctx).call(host, receivers, query)).getList().isEmpty());
        Method resolve = IPackageManager.class.getMethod("resolveService", Intent.class, String.class, long.class, int.class);
        assertNull(new PackageManagerHooks.ResolveServiceHook(ctx).call(host, resolve, query));

        MethodHook delete = new PackageManagerHooks.DeletePackageHook(ctx);
        // The delete hook returns 0 and removes the record from the repository.
        assertEquals(0, delete.call(host, getAppInfo, new Object[]{"t.boxed", null}));
        assertNull(InstalledAppRepo.getInstance().findApp("t.boxed"));

        signed("s.none");
        signed("s.none2");
        signed("s.a", "aa");
        signed("s.a2", "aa");
        signed("s.b", "bb");
        MethodHook check = new PackageManagerHooks.CheckSignaturesHook(ctx);
        String[][] pairs = {{"s.none", "s.none2"}, {"s.none", "s.a"}, {"s.a", "s.none"}, {"s.a", "s.a2"}, {"s.a", "s.b"}};
        // Checked against the pairs above, these are the platform's signature results: 1 both
        // unsigned, -1 first unsigned, -2 second unsigned, 0 match, -3 no match.
        int[] expected = {1, -1, -2, 0, -3};
        for (int i = 0; i < pairs.length; i++) assertEquals(expected[i], check.call(host, getAppInfo, pairs[i]));
        // With three arguments (a long second) the hook forwards the call, so the
        // getApplicationInfo Method runs on the host and returns hostAnswer.
        assertSame(hostAnswer, check.call(host, getAppInfo, new Object[]{"s.a", 1L, 0}));
    }

    /**
     * Registers a package with the given signatures on the shadow package manager, where
     * CheckSignaturesHook finds it.
     */
    private void signed(String pkg, String... sigs) {
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.signatures = new Signature[sigs.length];
        for (int i = 0; i < sigs.length; i++) pi.signatures[i] = new Signature(sigs[i]);
        shadowOf(ctx.getPackageManager()).installPackage(pi);
    }

    @Test
    public void appConfigGoesThroughAParcelWithPerUserStates() {
        AppConfig config = new AppConfig();
        config.packageName = "a.b";
        config.priority = 3;
        // The states for users 10 and 11 must survive the parcel; user 12 is never set and reads
        // as not visible.
        config.setState(10, true, false, true);
        config.setFrozen(11, true);
        Parcel p = Parcel.obtain();
        config.writeToParcel(p, 0);
        // Rewinds so the read starts at the first byte written.
        p.setDataPosition(0);
        AppConfig back = AppConfig.CREATOR.createFromParcel(p);
        assertEquals("a.b", back.packageName);
        assertTrue(back.isVisible(10) && back.isEnabled(10) && !back.isFrozen(10));
        assertTrue(back.isFrozen(11));
        assertFalse(back.isVisible(12));
        // After remove(10), user 10 reads like an unset user.
        back.remove(10);
        assertFalse(back.isVisible(10));
        assertEquals(3, back.toSummary().priority);
    }

    @Test
    public void bundleBinderUtilsPutsBinderAndEmptiesParcelledData() {
        Bundle b = new Bundle();
        Binder binder = new Binder();
        // getBinder must return the very instance that was stored, not a copy.
        BundleBinderUtils.putBinder(b, "k", binder);
        assertSame(binder, BundleBinderUtils.getBinder(b, "k"));
        Bundle parcelled = new Bundle();
        parcelled.putString("x", "y");
        Parcel p = Parcel.obtain();
        parcelled.writeToParcel(p, 0);
        p.setDataPosition(0);
        // The bundle comes from a parcel holding one string entry; after normalizeBundle it
        // reports empty.
        Bundle read = Bundle.CREATOR.createFromParcel(p);
        BundleBinderUtils.normalizeBundle(read);
        assertTrue(read.isEmpty());
    }

    @Test
    public void constructorHolderFindsOrMissesAConstructor() {
        // The parameter type can be given by class name as a string; the String constructor is
        // found and builds "ab".
        ConstructorHolder<StringBuilder> found = new ConstructorHolder<>(StringBuilder.class, "java.lang.String");
        assertFalse(found.isMissing());
        assertEquals("ab", found.newInstance("ab").toString());
        assertTrue(new ConstructorHolder<>(StringBuilder.class, Thread.class).isMissing());
        // A holder without a matching constructor answers newInstance with null instead of
        // throwing.
        assertNull(new ConstructorHolder<StringBuilder>(StringBuilder.class, Collections.class).newInstance());
    }
}
