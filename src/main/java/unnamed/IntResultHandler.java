package unnamed;

import android.os.Handler;

/** Hands a request's result to a handler as message {@code what} with the result in obj. */
public class IntResultHandler {

    private Handler handler;
    private int what;

    public IntResultHandler(Handler handler, int what) {
        this.handler = handler;
        this.what = what;
    }

    public void onResult(Object result) {
        handler.obtainMessage(what, result).sendToTarget();
    }
}
