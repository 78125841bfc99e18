/* Stand-in for the container engine's package-argument hook: puts the host's package in place of a container app's, then calls the host. */
package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

public class PanelGroup extends MethodHook {
    private final boolean first;
    private final int index;

    /** first: the first String argument naming a container app, else the last. */
    public PanelGroup(Context context, boolean first) {
        super(context);
        this.first = first;
        this.index = -1;
    }

    public PanelGroup(Context context, int index) {
        super(context);
        this.first = true;
        this.index = index;
    }

    @Override
    protected boolean handle(Object obj, Method m, Object[] args) throws Throwable {
        if (args != null) {
            if (index >= 0) {
                replace(args, index);
            } else {
                for (int k = 0; k < args.length; k++) {
                    int i = first ? k : args.length - 1 - k;
                    if (replace(args, i)) break;
                }
            }
        }
        return super.handle(obj, m, args);
    }

    private boolean replace(Object[] args, int i) {
        if (i < args.length && args[i] instanceof String && InstalledAppRepo.getInstance().findApp((String) args[i]) != null) {
            args[i] = getOwnPackageName();
            return true;
        }
        return false;
    }
}
