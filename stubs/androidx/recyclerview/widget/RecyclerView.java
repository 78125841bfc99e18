// Stands in for androidx.recyclerview.widget.RecyclerView (served only as an AAR that needs more AARs):
// a vertical list whose children are its item views in order, stacked top to bottom and scrolled by
// moving them, so a child's top is its distance from the list's top edge.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class RecyclerView extends ViewGroup {
    private LinearLayoutManager layoutManager;
    private int offset;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        // A null manager throws NullPointerException here, while androidx accepts null and
        // detaches the old one.
        layoutManager.recyclerView = this;
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /** Brings the item at position to the top edge. */
    public void scrollToPosition(int position) {
        if (position >= 0 && position < getChildCount()) {
            scrollBy(0, getChildAt(position).getTop());
        }
    }

    @Override
    public void scrollBy(int x, int y) {
        // Scrolls even with no layout manager set, while androidx logs an error and ignores the
        // call.
        int content = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getBottom() + offset;
        int to = Math.max(0, Math.min(offset + y, content - getHeight()));
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetTopAndBottom(offset - to);
        }
        offset = to;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        setMeasuredDimension(width, MeasureSpec.getSize(heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = -offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, top, r - l, top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
    }
}
