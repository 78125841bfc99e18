/* Stand-in for the container engine's JobWorkItem intent access. */
package unnamed;

import android.app.job.JobWorkItem;
import android.content.Intent;

import java.lang.reflect.Field;

public class IntentHelper {
    public static final IntentHelper INSTANCE = new IntentHelper();

    public Intent toIntent(Object work) {
        return ((JobWorkItem) work).getIntent();
    }

    public void setExtra(Object work, Intent intent) throws ReflectiveOperationException {
        Field f = JobWorkItem.class.getDeclaredField("mIntent");
        f.setAccessible(true);
        f.set(work, intent);
    }
}
