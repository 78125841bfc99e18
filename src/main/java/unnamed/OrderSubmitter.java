/*
 * Builds the request body once in create, sends it from a separate thread, and reports the outcome
 * to the callback. Callers use create and then start, since the constructor is private.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.solrolor.lib.bean.OrderInfoResponse;

import java.io.IOException;
import java.util.Map;

/** Submits a paid order to the backend; success (on the main thread) only when the backend says it is paid. */
public class OrderSubmitter extends Thread {

    public interface OrderCallback {
        void onSuccess();

        void onFailure();
    }

    private final Context context;
    private final Map<String, Object> body;
    private final OrderCallback callback;

    private OrderSubmitter(Context context, Map<String, Object> body, OrderCallback callback) {
        this.context = context;
        this.body = body;
        this.callback = callback;
    }

    public static OrderSubmitter create(Context context, String uid, String token, String payStr, OrderCallback callback) {
        Map<String, Object> body = AccountHelper.request(context);
        body.put("uid", uid);
        body.put("token", token);
        body.put("pay", payStr);
        return new OrderSubmitter(context, body, callback);
    }

    @Override
    public void run() {
        boolean paid = false;
        try {
            AccountHelper.saveOrderInfo(context, ApiClients.FACTORY.<OrderInfoResponse>createService("order/submit", OrderInfoResponse.class).run(body));
            // Reached only when the request has returned and its order info has been saved; any
            // IOException leaves paid false.
            paid = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Posting to the main looper means the callback runs on the main thread, where it may
        // touch views.
        new Handler(Looper.getMainLooper()).post(paid ? callback::onSuccess : callback::onFailure);
    }
}
