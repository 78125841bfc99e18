/*
 * saveNonTransitionAlpha must run before a transition changes the alpha, and
 * clearNonTransitionAlpha after it, so that the view ends with its saved alpha. The map holds its
 * keys weakly, so a view that is dropped without a clear does not stay reachable through it.
 */
package unnamed;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/** Before API 19 a view's transition alpha is its alpha, so the view's own alpha is saved around a transition. */
class ViewUtilsBase {
    private final Map<View, Float> savedAlpha = new WeakHashMap<>();

    public void saveNonTransitionAlpha(@NonNull View view) {
        savedAlpha.put(view, view.getAlpha());
    }

    public void clearNonTransitionAlpha(@NonNull View view) {
        // Without an earlier save nothing is restored, and a second clear finds no entry and
        // leaves the alpha as it is.
        Float alpha = savedAlpha.remove(view);
        if (alpha != null) {
            view.setAlpha(alpha);
        }
    }

    public float getTransitionAlpha(@NonNull View view) {
        return view.getAlpha();
    }

    public void setTransitionAlpha(@NonNull View view, float alpha) {
        view.setAlpha(alpha);
    }
}
