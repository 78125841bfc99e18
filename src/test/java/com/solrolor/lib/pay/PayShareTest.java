/*
 * Robolectric tests for the payment screen and the share screen, run against the loopback backend
 * from BackendTestBase. pay builds PayActivity from the given extras and takes it through setup.
 * The tests click its views and then poll with waitFor, because the results arrive asynchronously
 * and show up only after the main looper runs. Toast counts add up over a test, so each waitFor
 * expects the running total.
 */
package com.solrolor.lib.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import com.solrolor.lib.share.ShareActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import unnamed.AccountHelper;
import unnamed.AppResources;
import unnamed.BackendTestBase;
import unnamed.DeviceInfo;
import unnamed.PayStatus;

@RunWith(RobolectricTestRunner.class)
public class PayShareTest extends BackendTestBase {
    Context ctx;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
    }

    // The tier's extras all sit under one blank key (hidden strings), so one value stands for them all.
    static Activity pay(Intent extras) {
        // setClass points the passed intent at PayActivity and returns that same intent, so the
        // caller's extras reach the activity.
        return Robolectric.buildActivity(PayActivity.class, extras.setClass(RuntimeEnvironment.getApplication(), PayActivity.class)).setup().get();
    }

    @Test
    public void showsTheTierAndItsBackButtonCloses() {
        Activity activity = pay(new Intent().putExtra("", "Year"));
        assertEquals("Year", ((TextView) activity.findViewById(AppResources.Id.tvPayTitle)).getText().toString());
        // The price text only has to begin with the tier value.
        assertTrue(((TextView) activity.findViewById(AppResources.Id.tvPayPrice)).getText().toString().startsWith("Year"));
        activity.findViewById(AppResources.Id.payback).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnpaidOrderFailsAndOneTheTestMarksPaidUnlocks() throws Exception {
        // With the value 0, the pay click ends in a single toast and the screen stays open.
        Activity offline = pay(new Intent().putExtra("", 0));
        offline.findViewById(AppResources.Id.btnPay).performClick();
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertFalse(offline.isFinishing());

        Activity online = pay(new Intent().putExtra("", 1));
        online.findViewById(AppResources.Id.btnPay).performClick();
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertFalse(online.isFinishing());
        // Neither failed attempt changed the stored pay status.
        assertFalse(new PayStatus(ctx).isPaid());

        // The last order is remembered so the loop below can tell when the gateway has recorded a
        // new one.
        String before = server.gateway.last();
        online.findViewById(AppResources.Id.btnPay).performClick();
        // the order is made; the app's main thread has not yet had the answer
        for (int i = 0; i < 250 && server.gateway.last() == before; i++) {
            Thread.sleep(20);
        }
        // Marking the newest order paid lets the pending request succeed, after which the activity
        // finishes.
        server.gateway.markPaid(server.gateway.last());
        waitFor(online::isFinishing);
        // One toast more than the two from the earlier failures.
        assertEquals(3, ShadowToast.shownToastCount());
        assertTrue(new PayStatus(ctx).isPaid());
    }

    @Test
    public void shareSendsTheTextOutAndTheBackendCountsIt() {
        Activity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // The share screen starts a chooser at once, and the actual send intent is carried inside
        // it as EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(AccountHelper.getShareText(ctx), send.getStringExtra(Intent.EXTRA_TEXT));
        // The screen finishes right after it starts the chooser.
        assertTrue(activity.isFinishing());
        // The server's share count for this test's fresh uuid reaches 1 some time later.
        waitFor(() -> server.shares(DeviceInfo.uuid) == 1);
    }
}
