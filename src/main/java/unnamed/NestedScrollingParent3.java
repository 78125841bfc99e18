/*
 * Extends NestedScrollingParent2 with five nested-scroll callbacks, each with an extra int type
 * argument; the scroll callback receives consumed and unconsumed distances, and onNestedPreScroll
 * gets a consumed array to fill.
 */
package unnamed;

import android.view.View;

public interface NestedScrollingParent3 extends NestedScrollingParent2 {

    void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                int dyUnconsumed, int type);

    void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed,
            int type);

    boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes,
            int type);

    void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type);

    void onStopNestedScroll(@NonNull View target, int type);
}
