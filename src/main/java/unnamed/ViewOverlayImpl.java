/*
 * Contract for adding a drawable to a view's overlay and removing it again.
 */
package unnamed;

import android.graphics.drawable.Drawable;

interface ViewOverlayImpl {
    void add(@NonNull Drawable drawable);

    void remove(@NonNull Drawable drawable);
}
