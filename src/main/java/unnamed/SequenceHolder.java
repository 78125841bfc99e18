/*
 * Adds a thread-safe long counter, starting at 0, to BaseHolder.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

class SequenceHolder extends BaseHolder {
	final AtomicLong sequence = new AtomicLong();
}
