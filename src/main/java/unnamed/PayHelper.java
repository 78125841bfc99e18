/*
 * Stores the pay record as JSON, and a trial end time, in the private pay preferences file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.solrolor.lib.PayData;
import com.solrolor.lib.bean.OrderInfoResponse;

/** The local pay result and the free trial the backend granted. */
public class PayHelper {

    private static SharedPreferences prefs() {
        return AppContext.get().getSharedPreferences("pay", Context.MODE_PRIVATE);
    }

    public static PayData getPayData() {
        String json = prefs().getString("pay_data", null);
        // Stays null until savePayData has run once.
        return json == null ? null : Call.GSON.fromJson(json, PayData.class);
    }

    static void savePayData(OrderInfoResponse info) {
        PayData data = new PayData();
        data.priceType = info.getPricetype();
        data.payTime = info.getEndtime();
        data.uniqueId = DeviceInfo.uuid;
        // commit writes synchronously, so the record is stored before the call returns.
        prefs().edit().putString("pay_data", Call.GSON.toJson(data)).commit();
    }

    /** Starts the trial the backend just granted: it runs until the order info's end time. */
    public static void startTrial() {
        OrderInfoResponse info = AccountHelper.getOrderInfo(AppContext.get());
        // Reads the order info AccountHelper saved last, so this must follow a trial request that
        // saved it.
        prefs().edit().putLong("trial_end", info.getEndtime()).commit();
    }

    public static boolean isTrialAvailable() {
        // A missing entry reads as 0, which is always in the past, so with no saved end time the
        // trial counts as unavailable.
        return prefs().getLong("trial_end", 0) > System.currentTimeMillis();
    }
}
