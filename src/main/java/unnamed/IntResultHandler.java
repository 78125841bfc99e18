package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

public class IntResultHandler extends MethodHook {
    private final int value;

    /** A service hook answering its fixed value. */
    public IntResultHandler(Context context, int value) {
        super(context);
        this.value = value;
    }

    @Override
    protected boolean handle(Object obj, Method m, Object[] args) throws Throwable {
        setResult(value);
        return true;
    }
}
