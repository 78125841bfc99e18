/*
 * decode and resolve return their argument cast to String. get returns the context AppHolder
 * received when the Application attached it, which is null before that.
 */
package unnamed;

import android.content.Context;

public class AppContext {
    public static String decode(Object obj) {
        return (String) obj;
    }

    public static String resolve(Object obj) {
        return (String) obj;
    }

    public static Context get() {
        return AppHolder.getInstance().getContext();
    }
}
