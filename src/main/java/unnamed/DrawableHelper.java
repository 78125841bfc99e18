/*
 * Resolves a drawable resource from its name at runtime.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Looks a drawable up by name among the app's drawables; null where there is none. */
public class DrawableHelper {
    public static Drawable getDrawable(Context context, String name) {
        // getIdentifier gives 0 when the package has no drawable of that name, which the next line
        // turns into null.
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? null : context.getDrawable(id);
    }
}
