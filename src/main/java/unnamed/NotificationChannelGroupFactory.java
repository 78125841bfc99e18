/*
 * Creates a NotificationChannelGroup from an id and display name; the platform class exists only
 * from API level 26.
 */
package unnamed;

import android.app.NotificationChannelGroup;

public final class NotificationChannelGroupFactory {
    public static NotificationChannelGroup create(String id, CharSequence name) {
        return new NotificationChannelGroup(id, name);
    }
}
