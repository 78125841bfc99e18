/*
 * Robolectric tests for locally stored account and ad state: PayStatus derived from saved order
 * info, the splash ad limiter and subtype switch, LevelTable, PrefsStore and DeviceInfo. Order and
 * proportion records are built from short JSON strings through Call.GSON. Each order call saves
 * over the previous one, so every new PayStatus reads only the newest order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;
import com.solrolor.lib.bean.GetSplashADResponse;
import com.solrolor.lib.bean.OrderInfoResponse;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDataTest {
    final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * The end time is endIn milliseconds from now, or 0 when endIn is 0. The order is saved, then
     * read back through a new PayStatus.
     */
    PayStatus order(int pricetype, long endIn, int isFree) {
        AccountHelper.saveOrderInfo(ctx, Call.GSON.fromJson("{isFree:" + isFree + ",isf:1,pricetype:" + pricetype
                + ",endtime:" + (endIn == 0 ? 0 : System.currentTimeMillis() + endIn) + "}", OrderInfoResponse.class));
        return new PayStatus(ctx);
    }

    @Test
    public void payStatusFollowsPriceTypeEndTimeAndFreeOrder() {
        // With no order saved, the status is none, unpaid, with price level -1.
        PayStatus none = new PayStatus(ctx);
        assertFalse(none.isPaid());
        assertEquals(PayStatus.STATUS_NONE, none.getStatus());
        assertEquals(-1, none.getPriceLevel());

        // Price type 1 with end time 0 counts as permanent and reports price level 3.
        PayStatus permanent = order(1, 0, 1);
        assertTrue(permanent.isPaid() && permanent.isPermanent() && !permanent.isNotPaid());
        assertEquals(3, permanent.getPriceLevel());

        // Price type 5 with an hour still left is reported as expired and unpaid.
        PayStatus expired = order(5, 3600000, 1);
        assertFalse(expired.isPaid());
        assertEquals(PayStatus.STATUS_EXPIRED, expired.getStatus());

        // Two and a half hours plus 30 s is 9,030,000 ms. The extra half minute keeps the minutes
        // at 30 while time passes before the text is read.
        long hours = (2 * 60 + 30) * 60000L + 30000;
        PayStatus timed = order(2, hours, 1);
        assertTrue(timed.isPaid());
        assertEquals(PayStatus.STATUS_TRIAL, timed.getStatus());
        assertEquals("230", timed.getStatusText()); // hours and minutes left, between blank hidden words
        // Price type 0 with ten minutes left reports active.
        assertEquals(PayStatus.STATUS_ACTIVE, order(0, 10 * 60000L, 1).getStatus());
        // An end time one second in the past is reported as expired.
        PayStatus over = order(2, -1000, 1);
        assertFalse(over.isPaid());
        assertEquals(PayStatus.STATUS_EXPIRED, over.getStatus());

        // An order with isFree 0 and no end time is unpaid unless the static freeTrial flag is on.
        assertFalse(order(0, 0, 0).isPaid());
        AppFlags.freeTrial = true;
        // The flag is static, so finally resets it for the other tests.
        try {
            assertTrue(order(0, 0, 0).isPaid());
        } finally {
            AppFlags.freeTrial = false;
        }
    }

    /**
     * Builds one ad proportion record with ad type and subtype 1.
     */
    GetSplashADResponse.ProportionsBean proportion(int proportion, int interval, int frequency) {
        return Call.GSON.fromJson("{adtype:1,subtype:1,proportion:" + proportion + ",intervaltime:" + interval
                + ",frequency:" + frequency + "}", GetSplashADResponse.ProportionsBean.class);
    }

    @Test
    public void splashLimiterCountsIntervalsAndDays() throws Exception {
        // With proportion 1, the second check is refused by the count limit.
        SplashFrequencyLimiter count = new SplashFrequencyLimiter(ctx, proportion(1, 0, 9), 1);
        assertEquals(SplashFrequencyLimiter.RESULT_ALLOWED, count.checkShowLimit());
        // The pause gives the second check a later timestamp than the first.
        Thread.sleep(5);
        assertEquals(SplashFrequencyLimiter.RESULT_COUNT_LIMIT, count.checkShowLimit());
        SplashFrequencyLimiter interval = new SplashFrequencyLimiter(ctx, proportion(9, 60, 9), 2);
        assertEquals(SplashFrequencyLimiter.RESULT_ALLOWED, interval.checkShowLimit());
        // Interval 60 refuses an immediate second check, even though proportion and frequency are
        // both 9.
        assertEquals(SplashFrequencyLimiter.RESULT_INTERVAL_WAIT, interval.checkShowLimit());
        SplashFrequencyLimiter daily = new SplashFrequencyLimiter(ctx, proportion(9, 0, 1), 3);
        assertEquals(SplashFrequencyLimiter.RESULT_ALLOWED, daily.checkShowLimit());
        Thread.sleep(5);
        // Frequency 1 allows one show, so the second check hits the daily limit.
        assertEquals(SplashFrequencyLimiter.RESULT_DAILY_LIMIT, daily.checkShowLimit());
    }

    @Test
    public void splashSubtypeIsEnabledByItsProportion() {
        // Subtypes 1 and 3 both have proportion 2 but differ in ad type; subtype 2 has proportion
        // 0.
        SplashAdStore.save(ctx, Call.GSON.fromJson("{proportions:[{subtype:1,adtype:0,proportion:2},"
                + "{subtype:2,adtype:0,proportion:0},{subtype:3,adtype:1,proportion:2}]}", GetSplashADResponse.class));
        assertTrue(SplashAdManager.isSubtypeEnabled(ctx, 1));
        assertFalse(SplashAdManager.isSubtypeEnabled(ctx, 2));
        // Subtype 3 is disabled despite proportion 2, so the ad type also decides.
        assertFalse(SplashAdManager.isSubtypeEnabled(ctx, 3));
    }

    @Test
    public void levelTableReadsTheChosenLevel() {
        // With no level chosen, getCurrent returns null.
        assertNull(LevelTable.getInstance().getCurrent());
        PrefsHelper.put(ctx, PrefKeys.key(""), "2");
        // After "2" is stored, the current entry reports level 8, so the stored value is not the
        // level itself.
        assertEquals(8, LevelTable.getInstance().getCurrent().level);
    }

    @Test
    public void prefsStoreCommitsAndRemoves() {
        PrefsStore store = new PrefsStore(ctx, "uin", "store", false, false);
        store.putString("name", "value");
        assertTrue(store.commitAndReload());
        // A second store built with the same arguments reads what the first one committed.
        assertEquals("value", new PrefsStore(ctx, "uin", "store", false, false).getString("name"));
        store.remove("name");
        store.commitAndReload();
        // A removed key reads back as an empty string, not null.
        assertEquals("", store.getString("name"));
    }

    @Test
    public void deviceInfoIsReadAndImeisPassLuhn() {
        DeviceInfo.initDeviceInfo(ctx);
        assertEquals(ctx.getPackageName(), DeviceInfo.packageName);
        // The version values asserted are those of the test application's package.
        assertEquals(1, DeviceInfo.versionCode);
        assertEquals("1.0", DeviceInfo.versionName);
        assertEquals(Build.MODEL, DeviceInfo.model);
        assertEquals("" + Build.VERSION.SDK_INT, DeviceInfo.sdkVersion);
        // The loop below checks the Luhn sum. From the right, every second digit is doubled and
        // the digits of the result are added, so 7 gives 14, counted as 1+4 = 5. The total must
        // end in 0.
        String imei = DeviceInfo.generateLuhnImei();
        assertEquals(15, imei.length());
        int sum = 0;
        for (int i = 0; i < 15; i++) {
            int d = (imei.charAt(14 - i) - '0') * (i % 2 == 1 ? 2 : 1);
            sum += d / 10 + d % 10;
        }
        assertEquals(0, sum % 10);
    }
}
