/*
 * Robolectric unit tests for small platform helpers: Rect and RectF arithmetic in RectKt, drawable
 * overlays, transition alpha, weighted typefaces, edge-to-edge window flags, offset corner sizes,
 * FidelityEffect radii and notification channel groups. Each test builds its own objects, so the
 * tests share no state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.NotificationChannelGroup;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class AndroidFragmentsTest {
    @Test
    public void rectOperations() {
        Rect a = new Rect(0, 0, 10, 10);
        Rect b = new Rect(5, 5, 20, 20);
        // The overlap of (0,0,10,10) and (5,5,20,20) is (5,5,10,10), and the union spans both,
        // (0,0,20,20).
        assertEquals(new Rect(5, 5, 10, 10), RectKt.intersectRect(a, b));
        assertEquals(new Rect(0, 0, 20, 20), RectKt.union(a, b));
        // Shows that intersectRect and union left the input a unchanged.
        assertEquals(new Rect(0, 0, 10, 10), a);
        // Offsetting by the point (2,3) moves every edge, so left becomes 0+2 and top becomes 0+3.
        assertEquals(new Rect(2, 3, 12, 13), RectKt.offsetBy(a, new Point(2, 3)));
        // A negative offset of 1 subtracts 1 from all four edges.
        assertEquals(new Rect(-1, -1, 9, 9), RectKt.offsetByNegative(a, 1));
        // Scaling multiplies every coordinate, so 10 becomes 30; the RectF scaled by 0.5 below
        // becomes 5.
        assertEquals(new Rect(0, 0, 30, 30), RectKt.scale(a, 3));
        assertEquals(new RectF(0, 0, 5, 5), RectKt.scale(new RectF(0, 0, 10, 10), 0.5f));
        // Each edge is rounded: 0.2 to 0, 1.5 to 2 and 2.5 to 3, which gives (0,0,2,3).
        assertEquals(new Rect(0, 0, 2, 3), RectKt.toRect(new RectF(0.2f, 0.2f, 1.5f, 2.5f)));
        Region diff = RectKt.subtract(a, b);
        // Subtract keeps the points of a that lie outside b: (1,1) remains, while (6,6) is in the
        // overlap and is removed.
        assertTrue(diff.contains(1, 1));
        assertFalse(diff.contains(6, 6));
        Region xor = RectKt.xor(a, b);
        // Xor keeps points that lie in exactly one rect: (15,15) is only in b, and (7,7) is in
        // both.
        assertTrue(xor.contains(15, 15));
        assertFalse(xor.contains(7, 7));
    }

    @Test
    public void overlayAddsAndRemovesADrawable() {
        View view = new View(RuntimeEnvironment.getApplication());
        ColorDrawable drawable = new ColorDrawable();
        ViewOverlayApi18 overlay = new ViewOverlayApi18(view);
        overlay.add(drawable);
        // Adding sets the drawable's callback and removing clears it; these asserts use that as
        // the sign of attachment.
        assertNotNull(drawable.getCallback());
        overlay.remove(drawable);
        assertNull(drawable.getCallback());
    }

    @Test
    public void transitionAlphaIsKeptApartFromAlpha() {
        View view = new View(RuntimeEnvironment.getApplication());
        ViewUtilsApi19 utils = new ViewUtilsApi19();
        // Setting the transition alpha to 0.25 leaves the view's own alpha at 1, unlike
        // ViewUtilsBase, where the two are one property.
        utils.setTransitionAlpha(view, 0.25f);
        assertEquals(0.25f, utils.getTransitionAlpha(view), 0f);
        assertEquals(1f, view.getAlpha(), 0f);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void createStyleGivesAWeightedTypeface() {
        // The test runs in native graphics mode so that the created typeface reports its real
        // weight and italic flag.
        Typeface bold = new ReflectiveTypefaceApi28()
                .createStyle(RuntimeEnvironment.getApplication(), Typeface.DEFAULT, 700, true);
        assertEquals(700, bold.getWeight());
        assertTrue(bold.isItalic());
    }

    @Test
    public void edgeToEdgeSetsTheWindowFlags() {
        Window window = Robolectric.setupActivity(Activity.class).getWindow();
        // With two default SystemBarStyle values, the window ends with both the translucent status
        // flag and the translucent navigation flag set.
        new EdgeToEdgeApi21Impl().applyEdgeToEdge(new SystemBarStyle(), new SystemBarStyle(), window,
                window.getDecorView(), false, false);
        // Each flag is masked out on its own, so other window flags do not affect the asserts.
        int flags = window.getAttributes().flags;
        assertEquals(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        assertEquals(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    @Test
    public void offsetCornerSizeFoldsOffsetsAndStopsAtZero() {
        CornerSizeSource base = bounds -> bounds.width() / 2;
        // An offset of -3 wrapped around one of -2 must equal a single offset of -5 in both equals
        // and hashCode, so nested offsets count as their sum.
        OffsetCornerSize nested = new OffsetCornerSize(-3f, new OffsetCornerSize(-2f, base));
        assertEquals(new OffsetCornerSize(-5f, base), nested);
        assertEquals(new OffsetCornerSize(-5f, base).hashCode(), nested.hashCode());
        // At width 20 the base is 10, and 10 - 5 = 5. At width 6 the base is 3, and 3 - 5 is
        // negative, so the size stops at 0.
        assertEquals(5f, nested.getCornerSize(new RectF(0, 0, 20, 20)), 0f);
        assertEquals(0f, nested.getCornerSize(new RectF(0, 0, 6, 6)), 0f);
    }

    @Test
    public void fidelityEffectCarriesItsRadii() {
        // Every param carries the context's size of 200, and the radii must be 40, 20, 40, 5, 9 in
        // order.
        FidelityEffect effect = new FidelityEffect(new EffectContext(200, 40.0), true, 0.5);
        assertEquals(EffectType.FIDELITY, effect.type);
        double[] radii = new double[effect.params.length];
        for (int i = 0; i < radii.length; i++) {
            assertEquals(200, effect.params[i].size);
            radii[i] = effect.params[i].radius;
        }
        org.junit.Assert.assertArrayEquals(new double[] {40, 20, 40, 5, 9}, radii, 0);
        // With 128.0, false and 0 the second radius is 96, against 20 above, so the inputs change
        // that entry.
        assertEquals(96.0, new FidelityEffect(new EffectContext(200, 128.0), false, 0).params[1].radius, 0);
    }

    @Test
    public void notificationChannelGroupIsCreated() {
        // The factory takes only an id and a name, and both come back as they were passed.
        NotificationChannelGroup group = NotificationChannelGroupFactory.create("g", "Group");
        assertEquals("g", group.getId());
        assertEquals("Group", group.getName());
    }
}
