/*
 * Base for a Single that keeps its upstream Source in a final field.
 */
package unnamed;

/** A Single built on an upstream source. */
public abstract class SingleOperator<T, R> extends Single<R> {
    protected final Source<T> source;

    protected SingleOperator(Source<T> source) {
        this.source = source;
    }
}
