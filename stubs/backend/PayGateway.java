// Stand-in for the pay gateway (the online and offline payment services the backend hands orders to).
// It keeps the orders it made; each stays unpaid until a test's own call marks it paid.
package backend;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PayGateway {

    static class Order {
        final String account;
        final int type;
        boolean paid;
        boolean applied;

        Order(String account, int type) {
            this.account = account;
            this.type = type;
        }
    }

    private final Map<String, Order> orders = new HashMap<>();
    private String last;

    /** A new unpaid order; its number is the pay string the app hands back when submitting. */
    synchronized String create(String account, int type, String mode) {
        String number = mode + "-" + UUID.randomUUID();
        orders.put(number, new Order(account, type));
        return last = number;
    }

    synchronized Order get(String number) {
        return orders.get(number);
    }

    /** For tests only: the number of the order made last. */
    public synchronized String last() {
        return last;
    }

    /** For tests only: the payer has paid this order. */
    public synchronized void markPaid(String number) {
        orders.get(number).paid = true;
    }
}
