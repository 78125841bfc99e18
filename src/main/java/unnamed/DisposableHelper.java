/*
 * Manages a disposable kept in an AtomicReference field. The field starts null, takes one value
 * through setOnce or a series of values through replace, and dispose swaps in the shared DISPOSED
 * marker for good. Once the marker is in, any disposable offered later is disposed at once instead
 * of stored.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** Keeps a Disposable in an AtomicReference that ends holding DISPOSED. */
public final class DisposableHelper {
    /**
     * Shared terminal marker; isDisposed compares by identity, so no other instance counts as
     * disposed there.
     */
    static final Disposable DISPOSED = new Disposable() {
        @Override
        public void dispose() {
        }

        @Override
        public boolean isDisposed() {
            return true;
        }
    };

    public static boolean isDisposed(Disposable d) {
        return d == DISPOSED;
    }

    /** Sets d when the field is still empty, else disposes d (and reports it unless the field was disposed). */
    public static boolean setOnce(AtomicReference<Disposable> field, Disposable d) {
        if (field.compareAndSet(null, d)) {
            return true;
        }
        d.dispose();
        // Losing a race to dispose is expected and stays silent; only a second real set is
        // reported as an error.
        if (field.get() != DISPOSED) {
            RxPlugins.onError(new IllegalStateException("Disposable already set!"));
        }
        return false;
    }

    /** Puts d in the field without disposing what it held; once the field is disposed, d is disposed. */
    public static boolean replace(AtomicReference<Disposable> field, Disposable d) {
        while (true) {
            Disposable current = field.get();
            if (current == DISPOSED) {
                if (d != null) {
                    d.dispose();
                }
                return false;
            }
            if (field.compareAndSet(current, d)) {
                return true;
            }
        }
    }

    public static boolean dispose(AtomicReference<Disposable> field) {
        // getAndSet lets only one caller see the old value, so it is disposed at most once however
        // many threads call this.
        Disposable current = field.getAndSet(DISPOSED);
        if (current == DISPOSED) {
            return false;
        }
        if (current != null) {
            current.dispose();
        }
        return true;
    }
}
