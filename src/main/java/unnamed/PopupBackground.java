/*
 * Builds the menu card from RoundRectDrawable: an 8 dp corner that class scales to pixels, a white
 * fill and a 1-pixel light-gray border.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

/** The rounded white card behind the options menu's entries. */
public class PopupBackground {
    public static Drawable create(Context context) {
        RoundRectDrawable drawable = new RoundRectDrawable(context);
        drawable.setCornerRadius(8f);
        drawable.setColor(Color.WHITE);
        drawable.setStroke(1, Color.LTGRAY);
        return drawable;
    }
}
