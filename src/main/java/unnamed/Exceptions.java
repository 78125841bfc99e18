/*
 * Lets callers rethrow VirtualMachineError and LinkageError at once; for any other throwable the
 * method returns normally, and the caller handles it.
 */
package unnamed;

public final class Exceptions {
    /** Fatal errors are not handed to observers: they are thrown on. */
    public static void throwIfFatal(Throwable error) {
        if (error instanceof VirtualMachineError) {
            throw (VirtualMachineError) error;
        }
        if (error instanceof LinkageError) {
            throw (LinkageError) error;
        }
    }
}
