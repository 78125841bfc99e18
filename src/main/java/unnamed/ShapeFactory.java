/*
 * A GradientDrawable with a 24-pixel corner that, unlike RoundRectDrawable, isn't scaled by
 * density, filled black at alpha 0x33 of 0xFF.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** The rounded, see-through backdrop behind the beauty panel's effect rows. */
public class ShapeFactory {
    public static Drawable create() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(24f);
        drawable.setColor(0x33000000);
        return drawable;
    }
}
