/*
 * Defaults gives shared implementations: minus is built on plus, and both passing checks read the
 * sign of elapsedNow.
 */
package unnamed;

/** A point in time; durations are nanoseconds. */
public interface TimeMarker {
    long elapsedNow();

    TimeMarker plus(long duration);

    TimeMarker minus(long duration);

    boolean hasPassedNow();

    boolean hasNotPassedNow();

    final class Defaults {
        private Defaults() {
        }

        public static TimeMarker minus(TimeMarker mark, long duration) {
            return mark.plus(Durations.minus(0L, duration));
        }

        public static boolean hasPassedNow(TimeMarker mark) {
            // A mark exactly at now counts as passed; one 5 ns ahead has elapsedNow -5, so not
            // yet.
            return mark.elapsedNow() >= 0L;
        }

        public static boolean hasNotPassedNow(TimeMarker mark) {
            return mark.elapsedNow() < 0L;
        }
    }
}
