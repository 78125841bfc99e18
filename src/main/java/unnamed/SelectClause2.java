/*
 * registerSelectClause2 hands a select instance and the clause's parameter to the clause.
 */
package unnamed;

/** A select clause taking a parameter, such as the element to send. */
public interface SelectClause2<P, Q> {
    Object registerSelectClause2(SelectInstance<?> select, P param);
}
