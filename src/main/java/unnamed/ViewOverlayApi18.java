/*
 * Overlay implementation for API 18 and up that forwards drawable add and remove calls to the
 * view's platform ViewOverlay, fetched once at construction.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOverlay;

@RequiresApi(18)
class ViewOverlayApi18 implements ViewOverlayImpl {

    private final ViewOverlay mViewOverlay;

    ViewOverlayApi18(@NonNull View view) {
        mViewOverlay = view.getOverlay();
    }

    @Override
    public void add(@NonNull Drawable drawable) {
        mViewOverlay.add(drawable);
    }

    @Override
    public void remove(@NonNull Drawable drawable) {
        mViewOverlay.remove(drawable);
    }
}
