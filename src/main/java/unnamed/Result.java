/*
 * Represents an outcome without wrapping successes: constructorImpl returns the value as is, and
 * only a Failure object marks an error.
 */
package unnamed;

import java.io.Serializable;

/** A computation's outcome: the value itself on success, a {@link Failure} holding the exception otherwise. */
public final class Result {
    /**
     * The Companion holds no state and its constructor is private, so this field is its only
     * instance.
     */
    public static final Companion Companion = new Companion();

    private Result() {
    }

    public static Object constructorImpl(Object value) {
        return value;
    }

    public static boolean isSuccess(Object result) {
        return !(result instanceof Failure);
    }

    public static boolean isFailure(Object result) {
        return result instanceof Failure;
    }

    public static Throwable exceptionOrNull(Object result) {
        // A success, including a null value, gives null here; only a Failure yields its exception.
        return result instanceof Failure ? ((Failure) result).exception : null;
    }

    public static final class Companion {
        private Companion() {
        }
    }

    public static final class Failure implements Serializable {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }
    }
}
