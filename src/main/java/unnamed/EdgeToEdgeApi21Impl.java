/*
 * Applies edge-to-edge layout on API 21 by telling the window not to fit its content to the system
 * windows and by making the status and navigation bars translucent.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

@RequiresApi(21)
final class EdgeToEdgeApi21Impl implements EdgeToEdgeImpl {
    public EdgeToEdgeApi21Impl() {
    }

    @Override
    @DoNotInline
    public void applyEdgeToEdge(@NotNull SystemBarStyle statusBarStyle, @NotNull SystemBarStyle navigationBarStyle, @NotNull Window window, @NotNull View view, boolean statusBarIsInverseLight, boolean navigationBarIsInverseLight) {
        KotlinIntrinsics.checkNotNullParameter(statusBarStyle, "statusBarStyle");
        KotlinIntrinsics.checkNotNullParameter(navigationBarStyle, "navigationBarStyle");
        KotlinIntrinsics.checkNotNullParameter(window, "window");
        KotlinIntrinsics.checkNotNullParameter(view, "view");
        // Decor fitting is turned off first so the content can draw under the bars that the two
        // flags then make translucent.
        WindowCompatHelper.setDecorFitsSystemWindows(window, false);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }
}
