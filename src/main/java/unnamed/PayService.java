/*
 * Each request builds its body on the caller's thread, runs the gateway call on a new thread and
 * posts the outcome back to the main looper.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

/** Gets the pay string for an order (the pay info's type) from the pay gateway; the callback runs on the main thread. */
public class PayService {

    /** Set once the gateway has answered, so the waiting screen may close. */
    public static volatile boolean dismissPending;

    public static void requestOnline(Context context, int orderId, PayCallback callback) {
        request(context, orderId, "online", callback);
    }

    public static void requestOffline(Context context, int orderId, PayCallback callback) {
        request(context, orderId, "offline", callback);
    }

    private static void request(Context context, int orderId, String mode, PayCallback callback) {
        // Cleared first, so a waiting screen reads false until this request's answer is posted.
        dismissPending = false;
        Map<String, Object> body = AccountHelper.request(context);
        body.put("type", orderId);
        body.put("mode", mode);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String payStr = null;
            try {
                payStr = ApiClients.FACTORY.<String>createService("pay/create", String.class).run(body);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A final copy is needed for the lambda; null here means the call failed and leads to
            // onFailure.
            final String result = payStr;
            main.post(() -> {
                // Set on the main thread just before the callback, on success and failure alike.
                dismissPending = true;
                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure();
                }
            });
        }).start();
    }
}
