package unnamed;

public final class ReferenceDefaults {
    /** Receiver of a reference not bound to an object. */
    public static final Object NO_RECEIVER = new Object();

    private ReferenceDefaults() {
    }
}
