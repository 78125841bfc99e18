/*
 * Keeps one "declined" flag in the private popup_state preferences: isSuppressed reads it, false
 * until onDeclined sets it and finishes the activity; apply makes it visible to reads at once.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public class PopupState {
    private static final String PREFS = "popup_state";

    public static boolean isSuppressed(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("declined", false);
    }

    /** Declined: not asked again, and the screen closes. */
    public static void onDeclined(Activity activity) {
        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("declined", true).apply();
        activity.finish();
    }
}
