package unnamed;

/** A result that becomes available later. */
public interface FutureResult<T> {
}
