/* Stand-in for the container engine's launcher: starts the app's launch intent on the host. */
package unnamed;

import android.content.Intent;

public class LaunchManager {
    private static final LaunchManager instance = new LaunchManager();

    public static LaunchManager getInstance() {
        return instance;
    }

    public void launch(Intent intent, int userId) {
        EnvironmentUtils.getInstance().setSession(intent.getPackage() != null ? intent.getPackage() : intent.getComponent().getPackageName());
        EnvironmentUtils.host().startActivity(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
