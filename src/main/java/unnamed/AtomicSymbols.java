/*
 * One shared Symbol constant named RETRY_ATOMIC, meant to be used as this single instance.
 */
package unnamed;

public final class AtomicSymbols {
    public static final Symbol RETRY_ATOMIC = new Symbol("RETRY_ATOMIC");
}
