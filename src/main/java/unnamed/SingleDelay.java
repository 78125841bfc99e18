/*
 * Re-emits the upstream Single's success, error or completion on the given scheduler after a fixed
 * delay. Subscribing wraps the downstream in DelayObserver, which records the terminal signal in
 * its fields and schedules itself as the task, and run() then replays that record. The observer's
 * own atomic reference holds first the upstream subscription and then the scheduled task, so
 * disposing it cancels whichever one is current.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleDelay<T> extends SingleOperator<T, T> {

    final Scheduler scheduler;
    final long delay;
    final TimeUnit unit;

    public SingleDelay(Source<T> source, long delay, TimeUnit unit, Scheduler scheduler) {
        super(source);
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(new DelayObserver<T>(observer, delay, unit, scheduler));
    }

    static final class DelayObserver<T>
            extends AtomicReference<Disposable>
            implements SingleObserver<T>, Disposable, Runnable {
        private static final long serialVersionUID = 5566860102500855068L;

        final SingleObserver<? super T> downstream;
        final long delay;
        final TimeUnit unit;
        final Scheduler scheduler;

        T value;
        Throwable error;

        DelayObserver(SingleObserver<? super T> actual, long delay, TimeUnit unit, Scheduler scheduler) {
            this.downstream = actual;
            this.delay = delay;
            this.unit = unit;
            this.scheduler = scheduler;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Only the first upstream disposable is accepted; the downstream receives this
            // observer as its disposable, so its dispose reaches the upstream or the timer.
            if (DisposableHelper.setOnce(this, d)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            this.value = value;
            schedule();
        }

        @Override
        public void onError(Throwable e) {
            this.error = e;
            schedule();
        }

        @Override
        public void run() {
            // An error takes precedence; with no error, a null value means onComplete arrived, so
            // completion is forwarded.
            Throwable ex = error;
            if (ex != null) {
                downstream.onError(ex);
            } else {
                T v = value;
                if (v != null) {
                    downstream.onSuccess(v);
                } else {
                    downstream.onComplete();
                }
            }
        }

        @Override
        public void onComplete() {
            schedule();
        }

        void schedule() {
            // The scheduled task becomes the current disposable, so a later dispose() cancels the
            // pending delivery.
            DisposableHelper.replace(this, scheduler.scheduleDirect(this, delay, unit));
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }
    }
}
