/*
 * Subclasses supply only dispatch. dispatchYield falls back to it and isDispatchNeeded always
 * answers true, so every block is handed over rather than run inline. limitedParallelism checks
 * the count before wrapping this dispatcher.
 */
package unnamed;

/** Runs coroutine blocks on threads of its choice; it is itself an element of their context. */
public abstract class CoroutineDispatcher implements CoroutineContext {
    public abstract void dispatch(CoroutineContext context, Runnable block);

    public void dispatchYield(CoroutineContext context, Runnable block) {
        dispatch(context, block);
    }

    public boolean isDispatchNeeded(CoroutineContext context) {
        return true;
    }

    public CoroutineDispatcher limitedParallelism(int parallelism) {
        Require.checkParallelism(parallelism);
        return new LimitedDispatcher(this, parallelism);
    }
}
