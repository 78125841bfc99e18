package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleSubject<T> extends Single<T> implements SingleObserver<T> {

    final AtomicBoolean done;

    final AtomicReference<SingleDisposable<T>[]> observers;

    static final SingleDisposable[] EMPTY = new SingleDisposable[0];

    static final SingleDisposable[] TERMINATED = new SingleDisposable[0];

    Throwable error;
    T value;

    @CheckReturnValue
    @Experimental
    public static <T> SingleSubject<T> create() {
        return new SingleSubject<T>();
    }

    @SuppressWarnings("unchecked")
    SingleSubject() {
        done = new AtomicBoolean();
        observers = new AtomicReference<SingleDisposable<T>[]>(EMPTY);
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {

        SingleDisposable<T> as = new SingleDisposable<T>(observer, this);
        observer.onSubscribe(as);
        if (add(as)) {
            // a concurrent cancellation may have removed all references to this
            // observer by this time, making this the last subscription hanging around
            if (as.isDisposed()) {
                remove(as);
            }
        } else {
            Throwable ex = error;
            if (ex != null) {
                observer.onError(ex);
            } else {
                T v = value;
                if (v != null) {
                    observer.onSuccess(v);
                } else {
                    observer.onComplete();
                }
            }
        }
    }

    @Override
    public void onSuccess(T value) {
        ObjectHelper.requireNonNull(value, "onSuccess called with null. Null values are generally not allowed in 2.x operators and sources.");
        if (done.compareAndSet(false, true)) {

            this.value = value;
            for (SingleDisposable<T> as : observers.getAndSet(TERMINATED)) {
                as.downstream.onSuccess(value);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        ObjectHelper.requireNonNull(e, "onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        if (done.compareAndSet(false, true)) {
            this.error = e;
            for (SingleDisposable<T> as : observers.getAndSet(TERMINATED)) {
                as.downstream.onError(e);
            }
        } else {
            RxPlugins.onError(e);
        }
    }

    @Override
    public void onComplete() {
        if (done.compareAndSet(false, true)) {
            for (SingleDisposable<T> as : observers.getAndSet(TERMINATED)) {
                as.downstream.onComplete();
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (observers.get() == TERMINATED) {
            d.dispose();
        }
    }

    /**
     *判断Observer的数量
     */
    int observerCount() {
        return observers.get().length;
    }

    public boolean hasValue() {
        return observers.get() == TERMINATED && value != null;
    }

    @Nullable
    public Throwable getError() {
        return observers.get() == TERMINATED ? error : null;
    }

    @Nullable
    public T getValue() {
        return observers.get() == TERMINATED ? value : null;
    }

    public boolean isTerminatedEmpty() {
        return observers.get() == TERMINATED && value == null && error == null;
    }

    public boolean hasObservers() {
        return observers.get().length != 0;
    }

    public boolean hasError() {
        return observers.get() == TERMINATED && error != null;
    }

    boolean add(SingleDisposable<T> as) {
        for (; ; ) {
            //noinspection unchecked
            SingleDisposable<T>[] a = observers.get();
            if (a == TERMINATED) {
                return false;
            }

            int len = a.length;

            @SuppressWarnings("unchecked")
            SingleDisposable<T>[] b = new SingleDisposable[len + 1];
            System.arraycopy(a, 0, b, 0, len);
            b[len] = as;

            if (observers.compareAndSet(a, b)) {
                return true;
            }
        }
    }

    void remove(SingleDisposable<T> as) {
        for (; ; ) {
            // let's read the current observers
            SingleDisposable<T>[] a = observers.get();

            int len = a.length;
            if (len == 0) {
                // there is none, quick exit
                return;
            }

            // let's find where the given SingleDisposable<T> is located in it
            int j = -1;
            for (int i = 0; i < len; i++) {
                if (a[i] == as) {
                    j = i;
                    break;
                }
            }

            // it is not there, nothing to do
            if (j < 0) {
                return;
            }

            // let's prepare the new contents of the observers field
            SingleDisposable<T>[] b;

            // if we are removing the last SingleDisposable<T>, the new array will be empty
            if (len == 1) {
                b = EMPTY;
            } else { // otherwise, we need to copy the other SingleDisposable<T>s into an array of len-1 size
                b = new SingleDisposable[len - 1];
                // copy elements being before the one to be removed
                System.arraycopy(a, 0, b, 0, j);
                // copy elements being after the one being removed
                System.arraycopy(a, j + 1, b, j, len - j - 1);
            }

            // the current contents may have changed in the meantime, but that's ok
            if (observers.compareAndSet(a, b)) {
                break;
            }
        }
    }

    static final class SingleDisposable<T> extends AtomicReference<SingleSubject<T>> implements Disposable {

        private static final long serialVersionUID = -7650903191002190468L;

        final SingleObserver<? super T> downstream;

        SingleDisposable(SingleObserver<? super T> actual, SingleSubject<T> parent) {
            this.downstream = actual;
            // we stick the parent in the atomic reference to clear it to null on dispose()
            lazySet(parent);
        }

        @Override
        public boolean isDisposed() {
            // disposed means we no longer have a reference to the parent atomic reference
            return get() == null;
        }

        @Override
        public void dispose() {
            // The getAndSet ensures the remove is called only once.
            SingleSubject<T> parent = getAndSet(null);
            if (parent != null) {
                parent.remove(this);
            }
        }
    }

}
