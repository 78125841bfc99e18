/* Stand-in for Umeng analytics' MobclickAgent: records the events, errors and page resumes instead of sending them. */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
    public static final List<String> events = new ArrayList<>();
    public static final List<String> errors = new ArrayList<>();

    /**
     * Both session calls do nothing here, while Umeng's use them to time the app's sessions.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
        events.add(eventId);
    }

    public static void reportError(Context context, String error) {
        Log.w("MobclickAgent", error);
        errors.add(error);
    }

    public static void reportError(Context context, Throwable error) {
        reportError(context, Log.getStackTraceString(error));
    }
}
