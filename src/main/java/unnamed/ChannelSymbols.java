/*
 * Two shared Symbol constants; ChannelResult compares results to OFFER_FAILED by reference.
 */
package unnamed;

public final class ChannelSymbols {
    public static final Symbol OFFER_SUCCESS = new Symbol("OFFER_SUCCESS");
    public static final Symbol OFFER_FAILED = new Symbol("OFFER_FAILED");
}
