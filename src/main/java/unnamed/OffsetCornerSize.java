/*
 * Shifts the corner size reported by another CornerSizeSource by a fixed amount and never lets the
 * result drop below zero. Nested wrappers are flattened at construction, so the wrapped source is
 * never itself an OffsetCornerSize.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class OffsetCornerSize implements CornerSizeSource {
    private final float offset;
    private final CornerSizeSource cornerSize;

    public OffsetCornerSize(float adjustment, @NonNull CornerSizeSource cornerSize) {
        // 展开嵌套的 OffsetCornerSize，累加各层偏移量
        while (cornerSize instanceof OffsetCornerSize) {
            adjustment += ((OffsetCornerSize) cornerSize).offset;
            cornerSize = ((OffsetCornerSize) cornerSize).cornerSize;
        }
        // For new OffsetCornerSize(2, new OffsetCornerSize(3, base)) the loop leaves cornerSize =
        // base and offset = 5.
        this.cornerSize = cornerSize;
        this.offset = adjustment;
    }

    @Override
    public float getCornerSize(@NonNull RectF rectF) {
        // With a base size of 4 and an offset of -6 the sum is -2, which is clamped to 0.
        return Math.max(0.0f, this.cornerSize.getCornerSize(rectF) + this.offset);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OffsetCornerSize)) {
            return false;
        }
        OffsetCornerSize offsetCornerSize = (OffsetCornerSize) obj;
        // Because of flattening, two chains nested differently but with the same base and total
        // offset compare equal.
        return this.cornerSize.equals(offsetCornerSize.cornerSize) && this.offset == offsetCornerSize.offset;
    }

    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.cornerSize, this.offset});
    }
}
