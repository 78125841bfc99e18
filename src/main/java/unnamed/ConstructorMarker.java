/*
 * With only a private constructor and no factory, no instance exists, so null is the only value it
 * can take.
 */
package unnamed;

/** Type of the extra parameter that tells a synthetic constructor apart; always passed null. */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
