/*
 * subscribe is final and only forwards to subscribeActual, so each subclass defines its
 * subscription there.
 */
package unnamed;

/** A source of one success, an error or a completion. */
public abstract class Single<T> implements Source<T> {
    @Override
    public final void subscribe(SingleObserver<? super T> observer) {
        subscribeActual(observer);
    }

    protected abstract void subscribeActual(SingleObserver<? super T> observer);
}
