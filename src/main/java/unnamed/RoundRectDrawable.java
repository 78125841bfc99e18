/*
 * Captures the display density once, at construction, and scales every corner radius by it: 8 dp
 * at density 2.0 becomes 16 pixels.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

/** A rounded rectangle of one colour with a stroke; the corner radius is given in dp. */
public class RoundRectDrawable extends GradientDrawable {
    private final float density;

    public RoundRectDrawable(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void setCornerRadius(float radiusDp) {
        super.setCornerRadius(radiusDp * density);
    }
}
