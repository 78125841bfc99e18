package unnamed;

public final class ErrorReporter {
    /** Fatal errors are not handed to observers: they are thrown on. */
    public static void report(Throwable error) {
        if (error instanceof VirtualMachineError) {
            throw (VirtualMachineError) error;
        }
        if (error instanceof LinkageError) {
            throw (LinkageError) error;
        }
    }
}
