/*
 * On start, hands the application to AppHolder, fills the device info, then starts a NetworkTask.
 */
package com.welnovo.solrolor;

import android.app.Application;

import unnamed.AppHolder;
import unnamed.DeviceInfo;
import unnamed.NetworkTask;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Attaching comes first so that later code, such as AppContext.get, can reach the context
        // through AppHolder.
        AppHolder.getInstance().attach(this);
        DeviceInfo.initDeviceInfoLite(this);
        // MainActivity reads channel and order info as it opens
        new NetworkTask(this, null, 0).start();
    }
}
