/* Stand-in for the container engine's method hook: one service method's replacement, by default the host's own call. */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.Signature;
import android.os.Process;

import java.lang.reflect.Method;

public class MethodHook {
    protected final Context context;
    private Object result;

    public MethodHook(Context context) {
        this.context = context;
    }

    /** Returns true when it set the result; false lets the host's method answer. */
    protected boolean handle(Object obj, Method m, Object[] args) throws Throwable {
        setResult(m.invoke(obj, args));
        return true;
    }

    public Object call(Object host, Method m, Object[] args) throws Throwable {
        return handle(host, m, args) ? result : m.invoke(host, args);
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public String getOwnPackageName() {
        return context.getPackageName();
    }

    /** A host app the container's apps may see: a system app or this app itself. */
    public boolean isAllowed(ApplicationInfo ai) {
        return ai != null && ((ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || ai.packageName.equals(getOwnPackageName()));
    }

    protected static boolean isUnsigned(Signature[] signatures) {
        return signatures == null || signatures.length == 0;
    }

    public int getOwnUid() {
        return context.getApplicationInfo().uid;
    }

    /** The uid the container's apps run under: the host process's. */
    public int getMappedUid() {
        return Process.myUid();
    }
}
