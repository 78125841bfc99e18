/* Stand-in for the container engine's proxy intent: wraps an app's intent with the container user and the kind of target. */
package unnamed;

import android.content.Intent;

public class ProxyIntent {
    public static final String EXTRA_TARGET = "container.target";
    public static final String EXTRA_USER = "container.user";
    public static final String EXTRA_TYPE = "container.type";
    private final Intent target;
    private final int userId;
    private final int type;

    public ProxyIntent(Intent target, int userId, int type) {
        this.target = target;
        this.userId = userId;
        this.type = type;
    }

    public Intent build() {
        Intent intent = new Intent();
        if (target != null) intent.setPackage(target.getPackage());
        return intent.putExtra(EXTRA_TARGET, target).putExtra(EXTRA_USER, userId).putExtra(EXTRA_TYPE, type);
    }
}
