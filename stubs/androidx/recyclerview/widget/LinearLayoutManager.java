// Stands in for androidx.recyclerview.widget.LinearLayoutManager (served only as an AAR): answers which
// items of the vertical RecyclerView stand-in it is set on are visible.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager {
    RecyclerView recyclerView;

    public LinearLayoutManager(Context context) {
    }

    /** -1 when no item shows. */
    public int findFirstVisibleItemPosition() {
        // Throws NullPointerException until the manager is set on a RecyclerView, where androidx
        // returns -1.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            if (recyclerView.getChildAt(i).getBottom() > 0) {
                return i;
            }
        }
        return -1;
    }

    /** -1 when no item shows. */
    public int findLastVisibleItemPosition() {
        for (int i = recyclerView.getChildCount() - 1; i >= 0; i--) {
            if (recyclerView.getChildAt(i).getTop() < recyclerView.getHeight()) {
                return i;
            }
        }
        return -1;
    }
}
