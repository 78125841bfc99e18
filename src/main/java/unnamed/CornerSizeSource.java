package unnamed;

import android.graphics.RectF;

public interface CornerSizeSource {
    float getCornerSize(@NonNullArg RectF bounds);
}
