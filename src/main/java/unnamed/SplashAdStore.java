/*
 * Keeps the last splash-ad response as Gson JSON under "config" in the private splash_ad
 * preferences. load returns null when nothing was saved; save overwrites with apply, so a load
 * right after already sees the new value.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.solrolor.lib.bean.GetSplashADResponse;

/** The splash-ad config the backend gave last. */
public class SplashAdStore {

    public static GetSplashADResponse load(Context context) {
        String json = context.getSharedPreferences("splash_ad", Context.MODE_PRIVATE).getString("config", null);
        return json == null ? null : new Gson().fromJson(json, GetSplashADResponse.class);
    }

    public static void save(Context context, GetSplashADResponse response) {
        context.getSharedPreferences("splash_ad", Context.MODE_PRIVATE).edit()
                .putString("config", new Gson().toJson(response)).apply();
    }
}
