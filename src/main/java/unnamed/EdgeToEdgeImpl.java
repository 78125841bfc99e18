/*
 * Contract for drawing a window edge to edge, styling the status and navigation bars separately.
 */
package unnamed;

import android.view.View;
import android.view.Window;

interface EdgeToEdgeImpl {
    void applyEdgeToEdge(@NotNull SystemBarStyle statusBarStyle, @NotNull SystemBarStyle navigationBarStyle,
            @NotNull Window window, @NotNull View view, boolean statusBarIsInverseLight, boolean navigationBarIsInverseLight);
}
