package unnamed;

/** A select expression choosing one of its clauses. */
public interface SelectInstance<R> {
    /** Performs the attempt unless a clause is already chosen; null when it succeeded and chose this clause. */
    Object performAtomicTrySelect(Function0<Object> attempt);
}
