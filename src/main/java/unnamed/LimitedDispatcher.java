package unnamed;

/**
 * Limits the underlying dispatcher's concurrency, i.e. its parallelism.
 */
public final class LimitedDispatcher extends CoroutineDispatcher implements Runnable, Delay {

    @NotNull
    private final CoroutineDispatcher dispatcher;

    private final int parallelism;

    // Delay calls go to the wrapped dispatcher when it is a Delay, else to the default one
    private final Delay delayDelegate;

    @NotNull
    private final TaskQueue<Runnable> queue;

    @NotNull
    private final Object lock;

    private volatile int runningWorkers;

    public LimitedDispatcher(@NotNull CoroutineDispatcher dispatcher, int parallelism) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
        Delay dispatcherDelay;
        if (dispatcher instanceof Delay) {
            dispatcherDelay = (Delay) dispatcher;
        } else {
            dispatcherDelay = null;
        }
        this.delayDelegate = dispatcherDelay == null ? DefaultDelays.getDefaultDelay() : dispatcherDelay;
        this.queue = new TaskQueue<>(false);
        this.lock = new Object();
    }

    // Returns true when all workers are busy, so the queued task will be picked up by one of them
    private boolean enqueue(Runnable task) {
        queue.addLast(task);
        return runningWorkers >= parallelism;
    }

    private void dispatchInternal(Runnable task, Function0<Unit> dispatch) {
        if (enqueue(task)) {
            return;
        }

        if (!tryAcquireWorker()) {
            return;
        }
        dispatch.invoke();
    }

    @Override
    public void dispatch(@NotNull CoroutineContext context, @NotNull Runnable block) {
        if (!enqueue(block) && tryAcquireWorker()) {
            dispatcher.dispatch(this, this);
        }
    }

    @Override
    @DelicateCoroutinesApi
    public void dispatchYield(@NotNull CoroutineContext context, @NotNull Runnable block) {
        if (!enqueue(block) && tryAcquireWorker()) {
            dispatcher.dispatchYield(this, this);
        }
    }

    @Override
    @NotNull
    @ExperimentalCoroutinesApi
    public CoroutineDispatcher limitedParallelism(int parallelism) {
        Require.checkParallelism(parallelism);
        if (parallelism >= this.parallelism) {
            return this;
        }
        return super.limitedParallelism(parallelism);
    }

    @Override
    public void scheduleResumeAfterDelay(long timeMillis, @NotNull CancellableContinuation<? super Unit> continuation) {
        delayDelegate.scheduleResumeAfterDelay(timeMillis, continuation);
    }

    @Override
    @NotNull
    public DisposableHandle invokeOnTimeout(long timeMillis, @NotNull Runnable block, @NotNull CoroutineContext context) {
        return delayDelegate.invokeOnTimeout(timeMillis, block, context);
    }

    @Override
    @Deprecated(level = DeprecationLevel.ERROR, message = "Deprecated without replacement as an internal method never intended for public use")
    @Nullable
    public Object delay(long time, @NotNull Continuation<? super Unit> continuation) {
        return delayDelegate.delay(time, continuation);
    }

    private boolean tryAcquireWorker() {
        synchronized (lock) {
            if (runningWorkers < parallelism) {
                runningWorkers++;
                return true;
            }
        }
        return false;
    }

    @Override
    public void run() {
        while (true) {
            int fairnessCounter = 0;
            while (true) {
                Runnable task = queue.removeFirstOrNull();
                if (task == null) {
                    break;
                }
                try {
                    task.run();
                } catch (Throwable e) {
                    CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, e);
                }
                // 16 is our out-of-thin-air constant to emulate fairness
                if (++fairnessCounter >= 16 && dispatcher.isDispatchNeeded(this)) {
                    dispatcher.dispatch(this, this);
                    return;
                }
            }
            synchronized (lock) {
                runningWorkers--;
                if (queue.getSize() == 0) {
                    return;
                }
                runningWorkers++;
            }
        }
    }
}
