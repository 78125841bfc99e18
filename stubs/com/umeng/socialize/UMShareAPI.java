// Stand-in for Umeng share's UMShareAPI: shares here finish when the send intent starts, so no result comes back.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Empty in this stub, unlike Umeng's, which passes the result on to the platform's handler so
     * the share listener gets called.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
