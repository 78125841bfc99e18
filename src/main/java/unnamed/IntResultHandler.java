/*
 * Holds one int that means either the hooked call's result or a message code, depending on which
 * constructor was used. handle always sets it as the result and returns true, and onResult posts
 * it as the message code.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.lang.reflect.Method;

/** A service hook answering its fixed value; or hands a request's result to a handler as message {@code what}. */
public class IntResultHandler extends MethodHook {
    private final int value;
    private Handler handler;

    public IntResultHandler(Context context, int value) {
        super(context);
        this.value = value;
    }

    public IntResultHandler(Handler handler, int what) {
        super(null);
        this.handler = handler;
        this.value = what;
    }

    @Override
    protected boolean handle(Object obj, Method m, Object[] args) throws Throwable {
        setResult(value);
        return true;
    }

    public void onResult(Object result) {
        // Only the Handler constructor sets handler, so after the Context constructor this call
        // throws NullPointerException.
        handler.obtainMessage(value, result).sendToTarget();
    }
}
