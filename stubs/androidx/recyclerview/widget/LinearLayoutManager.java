// Stands in for androidx.recyclerview.widget.LinearLayoutManager (served only as an AAR): answers which
// items of the vertical RecyclerView stand-in it is set on are visible.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager {
    RecyclerView recyclerView;

    public LinearLayoutManager(Context context) {
    }

    /** findFirstVisibleItemPosition: -1 when no item shows. */
    public int ˀ() {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            if (recyclerView.getChildAt(i).getBottom() > 0) {
                return i;
            }
        }
        return -1;
    }

    /** findLastVisibleItemPosition: -1 when no item shows. */
    public int ʹ() {
        for (int i = recyclerView.getChildCount() - 1; i >= 0; i--) {
            if (recyclerView.getChildAt(i).getTop() < recyclerView.getHeight()) {
                return i;
            }
        }
        return -1;
    }
}
