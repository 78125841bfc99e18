/* Stand-in for the Meiqia chat SDK's connection manager. */
package com.meiqia.core;

import android.content.Context;

public class MQManager {
    private static final MQManager instance = new MQManager();
    public boolean serviceOpen = true;

    public static MQManager getInstance(Context context) {
        return instance;
    }

    public void closeMeiqiaService() {
        serviceOpen = false;
    }
}
