/*
 * Robolectric test that starts CameraActivity and takes the first child of the first view under
 * the content frame, expecting a button labelled Beauty. A click on that button must throw. The
 * test passes only if the innermost frame in the unnamed package is the BeautyPanel constructor,
 * so any other failure, or no exception at all, fails the test.
 */
package com.solrolor.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.view.ViewGroup;
import android.widget.Button;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    @Test
    public void itsButtonOpensTheBeautyPanel() {
        CameraActivity activity = Robolectric.setupActivity(CameraActivity.class);
        ViewGroup screen = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        Button beauty = (Button) screen.getChildAt(0);
        assertEquals("Beauty", beauty.getText().toString());
        try {
            beauty.performClick();
            // Reaching this line means the click did not throw.
            fail();
        } catch (RuntimeException e) {
            // The panel's background colour is a hidden string, blank now: Color.parseColor stops there.
            StackTraceElement first = Arrays.stream(e.getStackTrace())
                    .filter(f -> f.getClassName().startsWith("unnamed.")).findFirst().get();
            // Stack frames are listed innermost first, so this is the deepest frame in the unnamed
            // package; get would throw if there were no such frame.
            assertEquals("unnamed.BeautyPanel.<init>", first.getClassName() + "." + first.getMethodName());
        }
    }
}
