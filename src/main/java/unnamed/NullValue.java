/*
 * Holds a single shared Symbol instance labelled NULL.
 */
package unnamed;

/** Stands for null where a null cannot be stored. */
public final class NullValue {
    public static final Symbol NULL = new Symbol("NULL");
}
