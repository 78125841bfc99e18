/*
 * Robolectric tests of the background jobs against the loopback backend: startup caching, trial
 * grants, share reports, SMS login, paid orders and the verification panel. A main-looper handler
 * records each message's what and obj into two lists. run starts a task thread, joins it and then
 * drains the looper, so every message is recorded before the lists are read.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import backend.BackendServer;
import com.solrolor.lib.bean.LoginResponse;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackendJobsTest extends BackendTestBase {
    Context ctx;
    final List<Integer> whats = new ArrayList<>();
    final List<Object> objs = new ArrayList<>();
    Handler handler;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // Both list adds return true, so every message is marked as handled.
        handler = new Handler(Looper.getMainLooper(), m -> whats.add(m.what) && objs.add(m.obj));
    }

    @After
    public void tearDown() {
        // Reset so that a uuid set in one test does not stay in the static field.
        DeviceInfo.uuid = null;
    }

    List<Integer> run(Thread task) throws Exception {
        whats.clear();
        objs.clear();
        task.start();
        task.join();
        // Joining alone is not enough, because posted messages run only when the main looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        return whats;
    }

    @Test
    public void theStartCachesChannelAndOrderInfoAndANewDeviceIsUnpaid() {
        // This relies on the startup fetch that BackendTestBase waits for before each test.
        assertEquals(2, AccountHelper.getChannelInfo(ctx).getMemotype());
        assertEquals(1, AccountHelper.getOrderInfo(ctx).getIsFree());
        // The cache was written within the last 60 s.
        assertTrue(AccountHelper.isRecent(ctx, 60000));
        assertNotNull(SplashAdStore.load(ctx).getProportions());
        assertFalse(new PayStatus(ctx).isPaid());
    }

    @Test
    public void theTrialIsGrantedOncePerDevice() throws Exception {
        // For type -1, a new device gets messages 0 and then 2, and is paid afterwards.
        assertEquals(List.of(0, 2), run(new NetworkTask(ctx, handler, -1)));
        assertTrue(new PayStatus(ctx).isPaid());
        PayHelper.startTrial();
        assertTrue(PayHelper.isTrialAvailable());
        // The same device now gets 1, and the second message's obj is the server's TRIAL_USED code
        // as text.
        assertEquals(List.of(0, 1), run(new NetworkTask(ctx, handler, -1)));
        assertEquals("" + BackendServer.TRIAL_USED, objs.get(1));
        // A changed uuid counts as a new device, so the grant succeeds again.
        DeviceInfo.uuid = "second-" + DeviceInfo.uuid;
        assertEquals(List.of(0, 2), run(new NetworkTask(ctx, handler, -1)));
    }

    @Test
    public void aShareIsReported() throws Exception {
        // Type -3 reports a share, and the server counts one share for this uuid.
        assertEquals(List.of(0, 2), run(new NetworkTask(ctx, handler, -3)));
        assertEquals(1, server.shares(DeviceInfo.uuid));
    }

    String phone() {
        // Returns a random 11-digit number starting with 139; the 8 digits are zero-padded, so
        // test runs rarely reuse a phone.
        return "139" + String.format("%08d", (int) (Math.random() * 1e8));
    }

    /**
     * Waits for either a 3 or a 1 message, then sets cancelled so the task stops, and joins it.
     */
    LoginTask askCode(String phone) throws Exception {
        whats.clear();
        objs.clear();
        LoginTask task = new LoginTask(ctx, handler, true, phone, "");
        task.start();
        waitFor(() -> whats.contains(3) || whats.contains(1));
        task.cancelled = true;
        task.join();
        return task;
    }

    @Test
    public void anSmsCodeIsCountedDownAndLogsInOnce() throws Exception {
        String phone = phone();
        askCode(phone);
        // The first request yields 0, then 4, then 3; any later messages are not checked.
        assertEquals(List.of(0, 4, 3), whats.subList(0, 3));
        // A second request for the same phone straight away fails with TOO_SOON.
        askCode(phone);
        assertEquals(List.of(0, 1), whats);
        assertEquals("" + BackendServer.TOO_SOON, objs.get(1));
        String code = server.smsCode(phone);
        // Picks a six-digit code that differs from the real one.
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertEquals(List.of(0, 1), run(new LoginTask(ctx, handler, false, phone, wrong)));
        assertEquals("" + BackendServer.WRONG_CODE, objs.get(1));
        // The right code logs in once, and repeating it is refused.
        assertEquals(List.of(0, 2), run(new LoginTask(ctx, handler, false, phone, code)));
        LoginResponse login = AccountHelper.getLoginResponse(ctx);
        assertTrue(login.isAlive());
        assertEquals(phone, AccountHelper.getAccount(ctx));
        assertEquals(List.of(0, 1), run(new LoginTask(ctx, handler, false, phone, code)));

        // logout returns a thread to join. Afterwards the local login is gone and the server no
        // longer accepts the token.
        AccountHelper.logout(ctx).join();
        assertNull(AccountHelper.getLoginResponse(ctx));
        assertFalse(server.isLoggedIn(login.getToken()));
    }

    @Test
    public void anOrderCountsOnlyOnceTheGatewaySaysItIsPaid() throws Exception {
        // One-element arrays let the anonymous callbacks store results that the test then reads.
        String[] pay = new String[1];
        PayService.requestOnline(ctx, 2, new PayCallback() {
            public void onSuccess(String payStr) {
                pay[0] = payStr;
            }

            public void onFailure() {
            }
        });
        // requestOnline answers asynchronously, so the test polls until the pay string is set.
        waitFor(() -> pay[0] != null);
        Boolean[] paid = new Boolean[1];
        OrderSubmitter.OrderCallback callback = new OrderSubmitter.OrderCallback() {
            public void onSuccess() {
                paid[0] = true;
            }

            public void onFailure() {
                paid[0] = false;
            }
        };
        run(OrderSubmitter.create(ctx, "", "", pay[0], callback));
        // Before the gateway marks the order paid, submitting it fails and the status stays
        // unpaid.
        assertFalse(paid[0]);
        assertFalse(new PayStatus(ctx).isPaid());

        // Marking the same pay string paid lets the second submission succeed.
        server.gateway.markPaid(pay[0]);
        run(OrderSubmitter.create(ctx, "", "", pay[0], callback));
        assertTrue(paid[0]);
        PayStatus status = new PayStatus(ctx);
        assertTrue(status.isPaid());
        status.markPaid();
        // The stored pay data carries price type 2, the type requested above.
        assertEquals(2, PayHelper.getPayData().priceType);
    }

    @Test
    public void thePanelLoadsAndThePingAnswers() throws Exception {
        VerificationCodePanel panel = new VerificationCodePanel(ctx);
        panel.load();
        // load fills content asynchronously, and waitFor polls until it is set.
        waitFor(() -> panel.content != null);
        assertEquals(1.0, panel.content);
        // This only checks that the ping runs without throwing.
        ApiClients.PING.run();
    }
}
