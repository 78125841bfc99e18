/*
 * Switches whether a window's content is laid out inside the system bars. From API 30 it uses the
 * platform call, and before that it sets or clears system UI visibility flags on the decor view.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

public final class WindowCompatHelper {
    private WindowCompatHelper() {
    }

    @SuppressWarnings("deprecation")
    public static void setDecorFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(decorFitsSystemWindows);
            return;
        }
        View decor = window.getDecorView();
        int layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        int visibility = decor.getSystemUiVisibility();
        // Fitting clears the three layout flags and not fitting sets them, while other visibility
        // bits are kept, so repeated calls give the same result.
        decor.setSystemUiVisibility(decorFitsSystemWindows ? visibility & ~layoutFlags : visibility | layoutFlags);
    }
}
