/*
 * Drives MainActivity end to end under Robolectric against the backend fake from BackendTestBase:
 * the first-start dialogs, channel info and memo chosen by memo type, the start button asking for
 * permissions and then routing by the saved order, dialog buttons guarded by the click throttle,
 * and the share board. What each launch does depends on saved order and channel JSON, preferences,
 * AppFlags and the static click time; setUp and tearDown reset the static values so tests do not
 * leak into each other. Activities started after a backend reply are awaited with waitFor instead
 * of being read at once.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;
import com.solrolor.camera.CameraActivity;
import com.solrolor.lib.DoubleOpenActivity;
import com.solrolor.lib.bean.ChannelInfoResponse;
import com.solrolor.lib.bean.OrderInfoResponse;
import com.solrolor.lib.selectapp.SelectAppActivity;
import com.wechat.special.app.SelectorImageView;
import com.welnovo.solrolor.MainActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends BackendTestBase {
    final Application ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ClickThrottle.lastTimeMillis = -1; // kept across tests in one sandbox; the clock is not
    }

    @After
    public void tearDown() {
        // Resets static flags so a test that turns on cameraDirect or altVipEntry does not change
        // later launches.
        DeviceInfo.uuid = null;
        AppFlags.cameraDirect = AppFlags.altVipEntry = false;
    }

    /**
     * Saves any given order and channel, accepts the agreement and marks first use, so the
     * activity opens on the main screen without the first-start dialogs.
     */
    MainActivity launch(String order, String channel) {
        if (order != null) AccountHelper.saveOrderInfo(ctx, Call.GSON.fromJson(order, OrderInfoResponse.class));
        if (channel != null) AccountHelper.saveChannelInfo(ctx, Call.GSON.fromJson(channel, ChannelInfoResponse.class));
        PrefsHelper.setAgreementAccepted(ctx);
        PrefsHelper.put(ctx, "hadfirstuse", true);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Advancing the clock four seconds before each click keeps ClickThrottle from swallowing it.
     */
    static void tap(Activity a, int id) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        a.findViewById(id).performClick();
    }

    /**
     * Looks for the class among the stack frames, to confirm which class threw.
     */
    static boolean thrownIn(Throwable t, Class<?> c) {
        for (StackTraceElement e : t.getStackTrace()) if (e.getClassName().equals(c.getName())) return true;
        return false;
    }

    @Test
    public void firstStartShowsHelpOnceAndStopsAtTheAgreementColour() {
        try {
            // Nothing is accepted yet, so setup shows the first-start dialogs and then throws.
            Robolectric.buildActivity(MainActivity.class).setup();
            fail();
        } catch (StringIndexOutOfBoundsException e) { // Color.parseColor("") at AgreementDialog.java:34
            assertTrue(thrownIn(e, AgreementDialog.class));
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        int shown = ShadowDialog.getShownDialogs().size();
        PrefsHelper.setAgreementAccepted(ctx);
        // After accepting, a second launch shows no new dialog, so the help appears only once.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void screenShowsChannelInfoAndTheMemoByType() {
        // The expected memo for each memo type: 0 hidden, 1 the memo text, 2 shown but blank, 3
        // the memo text.
        String[] memo = {null, "Memo", "", "Memo"};
        for (int type = 0; type < 4; type++) {
            MainActivity a = launch(null, "{content:'News',memotype:" + type + ",memotext:'Memo'}");
            // Line breaks in the channel text are dropped before comparing.
            assertEquals("News", ((TextView) a.findViewById(R.id.tvChannelInfo)).getText().toString().replace("\n", ""));
            assertEquals(View.GONE, a.findViewById(R.id.click_free).getVisibility());
            TextView free = a.findViewById(R.id.free_data);
            assertEquals(memo[type] == null ? View.GONE : View.VISIBLE, free.getVisibility());
            if (memo[type] != null) assertEquals(memo[type], free.getText().toString());
        }
    }

    /**
     * Answers the last permission request as the system would: it takes the permission-screen
     * intent, grants in the shadow on a grant, and returns per-permission results of 0 or -1. It
     * returns the activity started afterwards, or null on a refusal.
     */
    String answer(MainActivity a, boolean grant) {
        String[] perms = shadowOf(a).getLastRequestedPermission().requestedPermissions;
        Intent screen = shadowOf(a).getNextStartedActivity(); // the system's permission screen
        if (grant) shadowOf(ctx).grantPermissions(perms);
        int[] results = new int[perms.length];
        java.util.Arrays.fill(results, grant ? 0 : -1);
        shadowOf(a).receiveResult(screen, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, perms)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        return grant ? started(a) : null;
    }

    static String started(Activity a) {
        // The next activity may start only after a backend reply, so the test waits for it.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void startAsksItsPermissionsThenGoesByTheOrder() {
        MainActivity a = launch(null, null); // the backend's new device: unpaid, channel memo type 2
        tap(a, R.id.start_image);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        answer(a, false);
        // A refusal closes the tip dialog, starts nothing, and leaves the activity open.
        assertFalse(tip.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
        tap(a, R.id.start_image); // an interrupted request answers with nothing: a refusal too
        // A cancelled result with no data comes back as well.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        // After the refusal the start button is left unchecked.
        assertFalse(a.<SelectorImageView>findViewById(R.id.start_image).isChecked());
        tap(a, R.id.start_image); // the demo: the trial through the backend, started once
        assertEquals(DoubleOpenActivity.class.getName(), answer(a, true));
        assertTrue(PayHelper.isTrialAvailable() && a.isFinishing());

        // The permissions granted above stay with the application, so these launches route
        // straight by order: isFree 0 goes to DoubleOpenActivity, or to CameraActivity when
        // cameraDirect is set; isFree 1 with pricetype 1 goes to DoubleOpenActivity; with
        // pricetype 0 it opens VipDialog.
        a = launch("{isFree:0}", null);
        tap(a, R.id.start_image);
        assertEquals(DoubleOpenActivity.class.getName(), started(a));
        AppFlags.cameraDirect = true;
        a = launch("{isFree:0}", null);
        tap(a, R.id.start_image);
        assertEquals(CameraActivity.class.getName(), started(a));
        a = launch("{isFree:1,pricetype:1}", null);
        tap(a, R.id.start_image);
        assertEquals(DoubleOpenActivity.class.getName(), started(a));
        a = launch("{isFree:1,pricetype:0}", "{content:'',memotype:0}");
        try {
            tap(a, R.id.start_image);
            fail();
        } catch (StringIndexOutOfBoundsException e) { // Color.parseColor("") at VipDialog.java:66
            assertTrue(thrownIn(e, VipDialog.class));
        }
    }

    @Test
    public void buttonsOpenTheirDialogsOnceWithinTheThrottle() {
        AppFlags.altVipEntry = true;
        // Granted beforehand so the contact button can open its dialog with no permission request
        // in between.
        shadowOf(ctx).grantPermissions(PermissionList.contactPermissions);
        MainActivity a = launch(null, null);
        for (int id : new int[]{R.id.ic_help, R.id.ic_vip, R.id.ic_contact}) {
            int shown = ShadowDialog.getShownDialogs().size();
            tap(a, id);
            // The second click comes at the same clock time and is throttled, so each button adds
            // exactly one dialog.
            a.findViewById(id).performClick();
            assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        }
        a.findViewById(R.id.ic_qh).performClick();
        assertEquals(SelectAppActivity.class.getName(), started(a));
    }

    @Test
    public void memoTextOpensTheShareBoardAndAShareIsReported() {
        MainActivity a = launch(null, "{content:'',memotype:3,memotext:'Share'}");
        a.findViewById(R.id.free_data).performClick();
        // Picks the first entry on the share board; the backend fake must then count one share for
        // this device.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        waitFor(() -> server.shares(DeviceInfo.uuid) == 1);
    }
}
