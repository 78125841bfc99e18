/*
 * Adapts an Action into a Single that runs the action once per subscription and then signals
 * completion or an error, never a success value; call() runs it directly and returns null.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ActionSingle<T> extends Single<T> implements Callable<T> {

    final Action action;

    public ActionSingle(Action action) {
        this.action = action;
    }

    @Override
    public T call() throws Exception {
        action.run();
        return null;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        Disposable d = Disposables.empty();
        observer.onSubscribe(d);
        if (!d.isDisposed()) {
            try {
                action.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // An error raised after the subscriber disposed is routed to RxPlugins instead, so
                // it is never lost or delivered late.
                if (!d.isDisposed()) {
                    observer.onError(e);
                } else {
                    RxPlugins.onError(e);
                }
                return;
            }
            if (!d.isDisposed()) {
                observer.onComplete();
            }
        }
    }
}
