package unnamed;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.os.Build;
import android.os.RemoteException;

import java.util.List;

public class JobSchedulerCompat extends ServiceWrapper {

    private static JobSchedulerCompat instance;

    public static JobSchedulerCompat getInstance() {
        synchronized (JobSchedulerCompat.class) {
            if (instance == null) {
                instance = new JobSchedulerCompat();
            }
        }
        return instance;
    }

    public JobSchedulerService getService() {
        return (JobSchedulerService) provide(
                11);
    }

    public void cancel(int jobId) {
        try {
            getService().cancel(jobId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void cancelAll() {
        try {
            getService().cancelAll();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    public int enqueue(JobInfo job, Object work) {
        if (work == null) {
            return -1;
        }
        try {
            return getService().enqueue(job, (JobWorkItem) work);
        } catch (RemoteException e) {
            return EnvironmentUtils.defaultValue(e);
        }
    }

    public List<JobInfo> getAllPendingJobs() {
        try {
            return getService().getAllPendingJobs();
        } catch (RemoteException e) {
            return EnvironmentUtils.defaultValue(e);
        }
    }

    public JobInfo getPendingJob(int jobId) {
        try {
            return getService().getPendingJob(jobId);
        } catch (RemoteException e) {
            return EnvironmentUtils.defaultValue(e);
        }
    }

    public int schedule(JobInfo job) {
        try {
            return getService().schedule(job);
        } catch (RemoteException e) {
            return EnvironmentUtils.defaultValue(e);
        }
    }
}
