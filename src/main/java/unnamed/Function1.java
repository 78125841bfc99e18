/*
 * A function from one argument of type P to a result of type R.
 */
package unnamed;

public interface Function1<P, R> {
    R invoke(P p);
}
