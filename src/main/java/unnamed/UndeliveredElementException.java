/*
 * Unchecked exception that carries a message together with the throwable that caused it.
 */
package unnamed;

public final class UndeliveredElementException extends RuntimeException {
    public UndeliveredElementException(String message, Throwable cause) {
        super(message, cause);
    }
}
