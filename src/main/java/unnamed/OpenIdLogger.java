/*
 * Debug logging under the tag OpenId: the four log methods do nothing unless debug is on, and
 * otherwise build their text with formatMessage. formatMessage formats the mask, then walks texts
 * as key/value pairs, each passed through formatPair with nulls replaced by empty strings, adds
 * commas between them, and appends an odd last element as is.
 */
package unnamed;

import android.util.Log;

public class OpenIdLogger {

    public static final String TAG = "OpenId";

    /**
     * Shared by all callers and off by default, so nothing is logged until setDebug(true).
     */
    public static boolean debug = false;

    public static String formatPair(Object key, Object value) {
        final String tip = "";
        key = key == null ? "" : key;
        value = value == null ? "" : value;
        return String.format(tip, key, value);
    }

    public static String formatMessage(String mask, Object... texts) {

        // Returns an empty message only when both are null; a null mask alone is shown as "-".
        if (mask == null && texts == null) {
            return "";
        }
        StringBuilder message = new StringBuilder();
        message.append(String.format("", mask == null ? "-" : mask));
        if (texts != null) {
            int length = texts.length;
            int i = 0;
            while (i + 1 < texts.length) {
                Object key = texts[i];
                Object value = texts[i + 1];
                message.append(formatPair(key, value));
                // A comma follows a pair whenever any element comes after it: length 4 gives pair,
                // comma, pair; length 5 gives pair, comma, pair, comma, then the fifth element.
                if (i + 1 < length - 1) {
                    message.append(",");
                }
                i += 2;
            }
            // an odd trailing element is appended as is
            if (i == texts.length - 1) {
                message.append(texts[i]);
            }
        }
        return message.toString();
    }

    public static void setDebug(boolean debug) {
        OpenIdLogger.debug = debug;
        // Logged regardless of the flag, so turning debug off is still recorded.
        Log.d(TAG, "setDebug:" + debug);
    }

    public static void logDebug(String mask, Object... texts) {
        if (debug) {
            Log.d(TAG, formatMessage(mask, texts));
        }
    }

    public static void logError(String mask, Object... texts) {
        if (debug) {
            Log.e(TAG, formatMessage(mask, texts));
        }
    }

    public static void logInfo(String mask, Object... texts) {
        if (debug) {
            Log.i(TAG, formatMessage(mask, texts));
        }
    }

    public static void logWarn(String mask, Object... texts) {
        if (debug) {
            Log.w(TAG, formatMessage(mask, texts));
        }
    }


}
