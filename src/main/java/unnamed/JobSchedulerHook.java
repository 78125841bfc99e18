package unnamed;

import android.app.job.JobInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.lang.reflect.Method;

public class JobSchedulerHook extends AbstractPanel {

    public JobSchedulerHook(Context context) {
        super(context);
    }

    @Override
    protected void addMethods() {
        addMethod(StringDecoderC.decode(
                ""), new JobSchedulerHook.ScheduleMethod(context));
        addMethod(StringDecoderB.decode(""),
                new JobSchedulerHook.GetAllPendingMethod(
                        context));
        addMethod(StringDecoderC.decode(
                ""), new JobSchedulerHook.CancelAllMethod(
                context));
        addMethod(StringDecoderB.decode(""),
                new JobSchedulerHook.CancelMethod(context));

        if (SdkVersionUtils.isGetPendingSupported()) {
            addMethod(StringDecoderC.decode(
                    ""), new JobSchedulerHook.GetPendingMethod(
                    context));
        }

        if (SdkVersionUtils.isEnqueueSupported()) {
            addMethod(StringDecoderB.decode(""),
                    new JobSchedulerHook.EnqueueMethod(
                            context));
        }
    }

    @Override
    public String getServiceName() {
        return StringDecoderB.decode(
                "");
    }

    @Override
    public String getInterfaceName() {
        return StringDecoderC.decode(
                "");
    }

    static class ScheduleMethod extends HookHandler {

        public ScheduleMethod(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object proxy, Method method, Object[] args)
                throws Throwable {
            setResult(
                    JobSchedulerCompat.getInstance()
                            .schedule(
                                    (JobInfo) args[0]));
            return true;
        }
    }

    static class GetAllPendingMethod extends HookHandler {

        public GetAllPendingMethod(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object proxy, Method method, Object[] args)
                throws Throwable {
            setResult(
                    JobSchedulerCompat.getInstance()
                            .getAllPendingJobs());
            return true;
        }
    }

    static class CancelAllMethod extends HookHandler {

        public CancelAllMethod(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object proxy, Method method, Object[] args)
                throws Throwable {
            JobSchedulerCompat.getInstance().cancelAll();
            this.setResult(0);
            return true;
        }
    }

    static class CancelMethod extends HookHandler {

        public CancelMethod(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object proxy, Method method, Object[] args)
                throws Throwable {
            JobSchedulerCompat.getInstance().cancel((Integer)args[0]);
            this.setResult(0);
            return true;
        }
    }

    static class GetPendingMethod extends HookHandler {

        public GetPendingMethod(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object proxy, Method method, Object[] args)
                throws Throwable {
            setResult(
                    JobSchedulerCompat.getInstance()
                            .getPendingJob((Integer)args[0]));
            return true;
        }
    }

    static class EnqueueMethod extends HookHandler {

        public EnqueueMethod(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object proxy, Method method, Object[] args)
                throws Throwable {
            Object work = args[1];
            Object wrappedWork = null;

            if (work instanceof Parcelable) {
                Intent intent = IntentHelper.INSTANCE
                        .toIntent(work);
                Intent newIntent = new ProxyIntent(intent,
                        UserUtils.currentUserId(), 4)
                        .build();
                wrappedWork = ParcelWrapper
                        .wrap((Parcelable) work);
                IntentHelper.INSTANCE
                        .setExtra(wrappedWork, newIntent);
            }

            setResult(
                    JobSchedulerCompat.getInstance()
                            .enqueue((JobInfo)args[0],
                                    wrappedWork));
            return true;
        }
    }
}
