package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

@RequiresApi(19)
class ViewUtilsApi19 extends ViewUtilsBase {
    private static boolean sTryHiddenTransitionAlpha = true;

    @Override
    public void saveNonTransitionAlpha(@NonNull View view) {
        // Do nothing, Api19 transitionAlpha is a hidden property
    }

    @Override
    public void clearNonTransitionAlpha(@NonNull View view) {
        // Do nothing, Api19 transitionAlpha is a hidden property
    }

    /**
     * {@inheritDoc}
     *
     * Uses hidden getTransitionAlpha() method, falling back to getAlpha().
     */
    @SuppressLint("NewApi")
    @Override
    public float getTransitionAlpha(@NonNull View view) {
        if (sTryHiddenTransitionAlpha) {
            try {
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError e) {
                sTryHiddenTransitionAlpha = false;
            }
        }
        return view.getAlpha();
    }

    /**
     * {@inheritDoc}
     *
     * Uses hidden setTransitionAlpha() method, falling back to setAlpha().
     */
    @SuppressLint("NewApi")
    @Override
    public void setTransitionAlpha(@NonNull View view, float alpha) {
        if (sTryHiddenTransitionAlpha) {
            try {
                view.setTransitionAlpha(alpha);
                return;
            } catch (NoSuchMethodError e) {
                sTryHiddenTransitionAlpha = false;
            }
        }
        view.setAlpha(alpha);
    }
}
