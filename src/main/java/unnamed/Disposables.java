/*
 * Creates standalone disposables whose only state is a flag; each call to empty gets its own flag,
 * so disposing one leaves the others untouched.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class Disposables {
    /** A new disposable that holds nothing and only records that it was disposed. */
    public static Disposable empty() {
        AtomicBoolean disposed = new AtomicBoolean();
        return new Disposable() {
            @Override
            public void dispose() {
                disposed.set(true);
            }

            @Override
            public boolean isDisposed() {
                return disposed.get();
            }
        };
    }
}
