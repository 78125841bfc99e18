/*
 * Builds a new GradientDrawable on every call, so no two views share one mutable background. Both
 * variants use a 3-pixel stroke and a 16-pixel corner radius in raw pixels, not dp, so they look
 * smaller on denser screens.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** Rounded, outlined backgrounds of the VIP tier buttons; the alternate one marks the highlighted tier. */
public class BackgroundHelper {
    public static Drawable createBackground() {
        return create(Color.WHITE, Color.LTGRAY);
    }

    public static Drawable createAlternateBackground() {
        return create(Color.rgb(255, 243, 224), Color.rgb(255, 152, 0));
    }

    private static Drawable create(int fill, int stroke) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fill);
        drawable.setStroke(3, stroke);
        drawable.setCornerRadius(16);
        return drawable;
    }
}
