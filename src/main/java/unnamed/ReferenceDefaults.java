/*
 * Supplies one shared object, NO_RECEIVER, that reference code can compare by identity.
 */
package unnamed;

import java.io.Serializable;

public final class ReferenceDefaults {
    /** Receiver of a reference not bound to an object; reads back as the same instance. */
    public static final Object NO_RECEIVER = NoReceiver.INSTANCE;

    private static final class NoReceiver implements Serializable {
        static final NoReceiver INSTANCE = new NoReceiver();

        /**
         * Without this, deserialization would create a second NoReceiver and break identity checks
         * against NO_RECEIVER.
         */
        private Object readResolve() {
            return INSTANCE;
        }
    }

    private ReferenceDefaults() {
    }
}
