package unnamed;

import static org.junit.Assert.*;

import android.app.job.IJobScheduler;
import android.app.job.JobInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ILauncherApps;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContainerServicesTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    private static JobInfo job(int id) {
        return new JobInfo.Builder(id, new ComponentName("a.b", "a.b.Job")).setMinimumLatency(1000).build();
    }

    @Test
    public void jobSchedulerCompatKeepsTheContainersJobList() {
        JobSchedulerCompat jobs = JobSchedulerCompat.getInstance();
        jobs.cancelAll();
        assertEquals(1, jobs.schedule(job(1)));
        jobs.schedule(job(2));
        assertEquals(2, jobs.getPendingJob(2).getId());
        assertEquals(2, jobs.getAllPendingJobs().size());
        jobs.cancel(1);
        assertNull(jobs.getPendingJob(1));
        jobs.cancelAll();
        assertTrue(jobs.getAllPendingJobs().isEmpty());
        assertEquals(-1, jobs.enqueue(job(3), null));
    }

    @Test
    public void hooksRouteAServiceCallToTheirHandlers() throws Exception {
        JobSchedulerCompat.getInstance().cancelAll();
        JobSchedulerHook jobHook = new JobSchedulerHook(ctx);
        // every method name is a hidden (blank) string, so the map holds the last one added under ""
        assertTrue(jobHook.getMethods().get("") instanceof JobSchedulerHook.EnqueueMethod);
        jobHook.addMethod("cancelAll", new JobSchedulerHook.CancelAllMethod(ctx));
        JobSchedulerCompat.getInstance().schedule(job(7));
        jobHook.proxy(IJobScheduler.class, null).cancelAll();
        assertTrue(JobSchedulerCompat.getInstance().getAllPendingJobs().isEmpty());

        LauncherAppsHook launcherHook = new LauncherAppsHook(ctx);
        assertNull(launcherHook.getProxiedService()); // getSystemService("") of a hidden name
        launcherHook.addMethod("getShortcutIconResId", launcherHook.getMethods().get(""));
        ILauncherApps launcher = launcherHook.proxy(ILauncherApps.class, null);
        assertEquals(-1, launcher.getShortcutIconResId("a", "b", "c", 0));
        assertThrows(NullPointerException.class, () -> launcher.isActivityEnabled(null, null, null));
    }

    @Test
    public void appConfigGoesThroughAParcelWithPerUserStates() {
        AppConfig config = new AppConfig();
        config.packageName = "a.b";
        config.priority = 3;
        config.setState(10, true, false, true);
        config.setFrozen(11, true);
        Parcel p = Parcel.obtain();
        config.writeToParcel(p, 0);
        p.setDataPosition(0);
        AppConfig back = AppConfig.CREATOR.createFromParcel(p);
        assertEquals("a.b", back.packageName);
        assertTrue(back.isVisible(10) && back.isEnabled(10) && !back.isFrozen(10));
        assertTrue(back.isFrozen(11));
        assertFalse(back.isVisible(12));
        back.remove(10);
        assertFalse(back.isVisible(10));
        assertEquals(3, back.toSummary().priority);
    }

    @Test
    public void bundleBinderUtilsPutsBinderAndEmptiesParcelledData() {
        Bundle b = new Bundle();
        Binder binder = new Binder();
        BundleBinderUtils.putBinder(b, "k", binder);
        assertSame(binder, BundleBinderUtils.getBinder(b, "k"));
        Bundle parcelled = new Bundle();
        parcelled.putString("x", "y");
        Parcel p = Parcel.obtain();
        parcelled.writeToParcel(p, 0);
        p.setDataPosition(0);
        Bundle read = Bundle.CREATOR.createFromParcel(p);
        BundleBinderUtils.normalizeBundle(read);
        assertTrue(read.isEmpty());
    }

    @Test
    public void constructorHolderFindsOrMissesAConstructor() {
        ConstructorHolder<StringBuilder> found = new ConstructorHolder<>(StringBuilder.class, "java.lang.String");
        assertFalse(found.isMissing());
        assertEquals("ab", found.newInstance("ab").toString());
        assertTrue(new ConstructorHolder<>(StringBuilder.class, Thread.class).isMissing());
        assertNull(new ConstructorHolder<StringBuilder>(StringBuilder.class, Collections.class).newInstance());
    }
}
