/*
 * Anything a SingleObserver can subscribe to through one method.
 */
package unnamed;

public interface Source<T> {
    void subscribe(SingleObserver<? super T> observer);
}
