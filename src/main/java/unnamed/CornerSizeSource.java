/*
 * Maps a shape's bounds rectangle to one corner size, so the size can depend on the bounds.
 */
package unnamed;

import android.graphics.RectF;

public interface CornerSizeSource {
    float getCornerSize(@NonNull RectF bounds);
}
