/*
 * Obtains the share SDK instance with the application context, never the caller's own context.
 */
package unnamed;

import android.content.Context;

import com.umeng.socialize.UMShareAPI;

/** Brings up the share SDK before a share. */
public class SdkInitializer {
    public static void init(Context context) {
        UMShareAPI.get(context.getApplicationContext());
    }
}
