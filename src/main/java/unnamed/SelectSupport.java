/*
 * Holds one ALREADY_SELECTED Symbol, so callers can compare results to it by identity.
 */
package unnamed;

public final class SelectSupport {
    private static final Symbol ALREADY_SELECTED = new Symbol("ALREADY_SELECTED");

    public static Object getAlreadySelected() {
        return ALREADY_SELECTED;
    }
}
