/*
 * Wraps another TimeMarker and reports its elapsed time shifted back by a fixed duration. plus
 * builds a new wrapper on the same inner mark with the offsets summed, so repeated calls never
 * nest wrappers. minus and the passed-now checks go through TimeMarker.Defaults.
 */
package unnamed;

@ExperimentalTiming
final class OffsetMark implements TimeMarker {
    @NotNull
    private final TimeMarker mark;
    private final long offset;

    /**
     * The marker argument is ignored; it only gives this public constructor a signature distinct
     * from the private one.
     */
    public OffsetMark(TimeMarker mark, long offset, ConstructorMarker marker) {
        this(mark, offset);
    }

    private OffsetMark(TimeMarker mark, long offset) {
        KotlinIntrinsics.checkNotNullParameter(mark, "mark");
        this.mark = mark;
        this.offset = offset;
    }

    @Override
    public long elapsedNow() {
        // Subtracting the offset means a mark moved forward by plus reports less elapsed time.
        return Durations.minus(mark.elapsedNow(), offset);
    }

    @Override
    @NotNull
    public TimeMarker plus(long duration) {
        return new OffsetMark(mark, Durations.plus(offset, duration), null);
    }

    @Override
    @NotNull
    public TimeMarker minus(long duration) {
        return TimeMarker.Defaults.minus(this, duration);
    }

    @Override
    public boolean hasPassedNow() {
        return TimeMarker.Defaults.hasPassedNow(this);
    }

    @Override
    public boolean hasNotPassedNow() {
        return TimeMarker.Defaults.hasNotPassedNow(this);
    }

    public final long getOffset() {
        return this.offset;
    }

    @NotNull
    public final TimeMarker getMark() {
        return this.mark;
    }


}
