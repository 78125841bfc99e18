/* Stand-in for the container engine's hook handler, a MethodHook whose work is invoke(). */
package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

public class HookHandler extends MethodHook {
    public HookHandler(Context context) {
        super(context);
    }

    protected boolean invoke(Object proxy, Method method, Object[] args) throws Throwable {
        return super.handle(proxy, method, args);
    }

    @Override
    protected boolean handle(Object obj, Method m, Object[] args) throws Throwable {
        return invoke(obj, m, args);
    }
}
