/*
 * Builds a SetupViewRelativeLayout inside a plain FrameLayout and reaches the LinearLayout of
 * entries inside its ScrollView. It checks that clicking entries stores values through PrefsHelper
 * and that one touch removes the overlay from its parent.
 */
package com.welnovo.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.AppHolder;
import unnamed.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class SetupViewRelativeLayoutTest {
    @Test
    public void entriesWriteTheirPreferencesAndATouchRemovesTheOverlay() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout parent = new FrameLayout(activity);
        SetupViewRelativeLayout overlay = new SetupViewRelativeLayout(activity, parent);
        parent.addView(overlay);
        LinearLayout entries = (LinearLayout) ((ScrollView) overlay.getChildAt(0)).getChildAt(0);
        // The entry count is 16, and the indexes clicked below depend on this order.
        assertEquals(16, entries.getChildCount());
        // Values are read back through the context that AppHolder holds.
        Context context = AppHolder.getInstance().getContext();
        // The keys are hidden strings, blank now, so every entry writes the same key.
        entries.getChildAt(1).performClick();
        // Each get passes a default that differs from the expected value (false, 'unset', empty),
        // so an entry that writes nothing fails the test.
        assertEquals(true, PrefsHelper.get(context, "", false));
        entries.getChildAt(2).performClick();
        assertEquals("", PrefsHelper.get(context, "", "unset"));
        entries.getChildAt(5).performClick();
        assertEquals("3", PrefsHelper.get(context, "", ""));

        // A down event at (1, 1) with times 0 and no meta state is enough for the overlay to
        // remove itself from the FrameLayout.
        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertNull(overlay.getParent());
    }
}
