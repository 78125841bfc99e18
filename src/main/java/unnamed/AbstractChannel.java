/*
 * Joins the sending side to the Channel interface, passing the undelivered-element callback up
 * unchanged.
 */
package unnamed;

public abstract class AbstractChannel<E> extends AbstractSendChannel<E> implements Channel<E> {
    protected AbstractChannel(Function1<? super E, Unit> onUndeliveredElement) {
        super(onUndeliveredElement);
    }
}
