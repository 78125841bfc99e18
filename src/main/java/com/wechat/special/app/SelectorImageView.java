/*
 * Switches its image between two drawables: the selector one while checked or pressed, the plain
 * one otherwise. setCheckedState and setPressed both call update, which picks the drawable from
 * the current state.
 */
package com.wechat.special.app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image button that shows its selector drawable while pressed or checked. */
public class SelectorImageView extends ImageView {

    private Drawable mDrawable, mSelectorDrawable;
    private boolean checked;

    public SelectorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmDrawable(Drawable drawable) {
        mDrawable = drawable;
    }

    public void setmSelectorDrawable(Drawable drawable) {
        mSelectorDrawable = drawable;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setCheckedState(boolean checked) {
        this.checked = checked;
        update();
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        update();
    }

    private void update() {
        // While the chosen drawable is unset, the null check keeps whatever image is already
        // shown. For example, a press with no selector drawable leaves the old image in place.
        Drawable d = checked || isPressed() ? mSelectorDrawable : mDrawable;
        if (d != null) {
            setImageDrawable(d);
        }
    }
}
