/* Stand-in for the container engine's job scheduler service: the container's own job list. */
package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JobSchedulerService {
    private final Map<Integer, JobInfo> jobs = new LinkedHashMap<>();
    private final Map<Integer, List<JobWorkItem>> work = new LinkedHashMap<>();

    public synchronized int schedule(JobInfo job) throws RemoteException {
        jobs.put(job.getId(), job);
        return JobScheduler.RESULT_SUCCESS;
    }

    public synchronized int enqueue(JobInfo job, JobWorkItem item) throws RemoteException {
        schedule(job);
        work.computeIfAbsent(job.getId(), k -> new ArrayList<>()).add(item);
        return JobScheduler.RESULT_SUCCESS;
    }

    public synchronized void cancel(int jobId) throws RemoteException {
        jobs.remove(jobId);
        work.remove(jobId);
    }

    public synchronized void cancelAll() throws RemoteException {
        jobs.clear();
        work.clear();
    }

    public synchronized List<JobInfo> getAllPendingJobs() throws RemoteException {
        return new ArrayList<>(jobs.values());
    }

    public synchronized JobInfo getPendingJob(int jobId) throws RemoteException {
        return jobs.get(jobId);
    }
}
