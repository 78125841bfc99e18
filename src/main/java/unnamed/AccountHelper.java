/*
 * Stores the backend's order, channel and login answers as Gson JSON strings in the private
 * "account" preferences, each under its own key, and reads them back as beans. A read returns null
 * when nothing was saved. saveOrderInfo also stamps the time so isRecent can tell how old the
 * order info is. request builds the common body from DeviceInfo fields and the saved login. logout
 * uses that body, drops the saved login and reports to the backend on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.solrolor.lib.bean.ChannelInfoResponse;
import com.solrolor.lib.bean.LoginResponse;
import com.solrolor.lib.bean.OrderInfoResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** The backend's last answers (order info, channel info, login), kept on the device. */
public class AccountHelper {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("account", Context.MODE_PRIVATE);
    }

    /**
     * A missing key gives null, while a stored string that is not valid JSON for the type makes
     * Gson throw.
     */
    private static <T> T read(Context context, String key, Class<T> type) {
        String json = prefs(context).getString(key, null);
        return json == null ? null : Call.GSON.fromJson(json, type);
    }

    private static void write(Context context, String key, Object value) {
        // commit writes synchronously, so the caller waits for the disk write.
        prefs(context).edit().putString(key, Call.GSON.toJson(value)).commit();
    }

    public static OrderInfoResponse getOrderInfo(Context context) {
        return read(context, "order", OrderInfoResponse.class);
    }

    static void saveOrderInfo(Context context, OrderInfoResponse info) {
        write(context, "order", info);
        // The stamp goes in its own commit after the JSON, and isRecent measures from it.
        prefs(context).edit().putLong("order_time", System.currentTimeMillis()).commit();
    }

    /** Whether the order info was fetched within the last {@code millis}. */
    public static boolean isRecent(Context context, long millis) {
        // With no stamp the difference is the whole current epoch time, so the result is false for
        // any shorter window. For example, a stamp 30 s old with millis 60000 gives true.
        return System.currentTimeMillis() - prefs(context).getLong("order_time", 0) < millis;
    }

    public static ChannelInfoResponse getChannelInfo(Context context) {
        return read(context, "channel", ChannelInfoResponse.class);
    }

    static void saveChannelInfo(Context context, ChannelInfoResponse info) {
        write(context, "channel", info);
    }

    public static LoginResponse getLoginResponse(Context context) {
        return read(context, "login", LoginResponse.class);
    }

    static void saveLogin(Context context, LoginResponse login) {
        write(context, "login", login);
    }

    /** The logged-in account's name, or null. */
    public static String getAccount(Context context) {
        LoginResponse login = getLoginResponse(context);
        // A saved login whose isAlive is false counts as logged out.
        return login != null && login.isAlive() ? login.getUsername() : null;
    }

    /** Tells the backend and forgets the login; the returned thread does the telling. */
    public static Thread logout(Context context) {
        // The body is built before the login is removed, so the logout request still carries the
        // uid and token.
        final Map<String, Object> body = request(context);
        prefs(context).edit().remove("login").commit();
        Thread thread = new Thread(() -> {
            try {
                // The answer is dropped and an IOException is only printed, so the login is gone
                // from the device either way.
                ApiClients.FACTORY.createService("user/logout", Object.class).run(body);
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
        thread.start();
        // Callers may join the returned thread to wait for the request to finish.
        return thread;
    }

    public static String getShareUrl(Context context) {
        // The address comes from ServiceFactory with "share" appended.
        return ServiceFactory.address() + "share";
    }

    public static String getShareText(Context context) {
        return context.getString(R.string.app_name) + " " + getShareUrl(context);
    }

    public static String getShareDescription(Context context) {
        ChannelInfoResponse channel = getChannelInfo(context);
        // Falls back to the app name when no channel info has been saved.
        return channel != null ? channel.getContent() : context.getString(R.string.app_name);
    }

    /** What every request tells the backend: the device's ids, channel and version, and the login if any. */
    static Map<String, Object> request(Context context) {
        // A new map is built on each call. uid and token are added whenever a login is saved, even
        // one whose isAlive is false.
        Map<String, Object> body = new HashMap<>();
        body.put("uuid", DeviceInfo.uuid);
        body.put("androidId", DeviceInfo.androidId);
        body.put("imei", DeviceInfo.imei);
        body.put("channel", DeviceInfo.channel);
        body.put("version", DeviceInfo.versionCode);
        LoginResponse login = getLoginResponse(context);
        if (login != null) {
            body.put("uid", login.getUid());
            body.put("token", login.getToken());
        }
        return body;
    }
}
