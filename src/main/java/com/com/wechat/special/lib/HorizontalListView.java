/*
 * Lays adapter items out left to right at the view's own height, rebuilding every child whenever
 * the adapter reports a change. setAdapter registers an observer that calls fill. fill recreates
 * each item view, wires its click to setSelection and the item-selected listener, and re-marks the
 * stored selection. onMeasure gives each child its natural width and the parent's exact height.
 * onLayout then places the children side by side from x = 0.
 */
package com.com.wechat.special.lib;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/** An AdapterView that lays its items out in a row; a tapped item becomes the selected one. */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    /**
     * Index of the selected child, or INVALID_POSITION when none is selected. It survives refills,
     * so fill can mark the same position again.
     */
    private int selected = INVALID_POSITION;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregistering from the old adapter stops its changes from rebuilding this view.
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        // The new adapter must not be null, since a null one throws at this call.
        adapter.registerDataSetObserver(observer);
        fill();
    }

    private void fill() {
        // Every refill discards all children and calls getView with no convertView, so no item
        // view is reused.
        removeAllViewsInLayout();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View child = adapter.getView(i, null, this);
            child.setSelected(i == selected);
            child.setOnClickListener(v -> {
                setSelection(position);
                if (getOnItemSelectedListener() != null) {
                    // The listener gets the tapped child, its position and the adapter's id for
                    // that position.
                    getOnItemSelectedListener().onItemSelected(this, v, position, adapter.getItemId(position));
                }
            });
            addViewInLayout(child, i, generateDefaultLayoutParams(), true);
        }
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        // A child's index equals its adapter position because fill adds children in adapter order.
        return selected < 0 ? null : getChildAt(selected);
    }

    @Override
    public int getSelectedItemPosition() {
        return selected;
    }

    @Override
    public void setSelection(int position) {
        selected = position;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(i == position);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // Children get the parent's measured height exactly and an unspecified width, so each
        // keeps its natural width. For example, children 100, 80 and 120 wide are laid out at x =
        // 0, 100 and 180.
        int childHeight = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }
}
