/*
 * Runs one backend request chain on its own thread. Every type first fetches and saves order info
 * from a path chosen by type, and only type 0 then also fetches and saves splash-ad and channel
 * info. Progress goes to an optional Handler.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.solrolor.lib.bean.ChannelInfoResponse;
import com.solrolor.lib.bean.GetSplashADResponse;
import com.solrolor.lib.bean.OrderInfoResponse;

import java.io.IOException;
import java.util.Map;

/**
 * Asks the backend in the background. Type 0 fetches order, splash-ad and channel info (the start);
 * -1 asks for the free trial, -2 reports an open, -3 a share; each saves the order info the backend returns.
 * The handler, if any, gets 0 at the start, 1 on failure (the error code in obj), 2 on success.
 */
public class NetworkTask extends Thread {

    private final Context context;
    private final Handler handler;
    private final int type;

    public NetworkTask(Context context, Handler handler, int type) {
        this.context = context;
        this.handler = handler;
        this.type = type;
    }

    @Override
    public void run() {
        send(0, null);
        try {
            Map<String, Object> body = AccountHelper.request(context);
            // Any type other than -1, -2 or -3 uses the order-info path, so an unknown type such
            // as 5 fetches order info but skips the extra calls below.
            String path = type == -1 ? "order/trial" : type == -2 ? "order/open" : type == -3 ? "order/share" : "order/info";
            AccountHelper.saveOrderInfo(context, ApiClients.FACTORY.<OrderInfoResponse>createService(path, OrderInfoResponse.class).run(body));
            // Order info is saved before these calls, so if one of them fails, the order info
            // stays stored while the handler gets message 1.
            if (type == 0) {
                SplashAdStore.save(context, ApiClients.FACTORY.<GetSplashADResponse>createService("splash", GetSplashADResponse.class).run(body));
                AccountHelper.saveChannelInfo(context, ApiClients.FACTORY.<ChannelInfoResponse>createService("channel", ChannelInfoResponse.class).run(body));
            }
            send(2, null);
        } catch (IOException e) {
            send(1, Call.errorCode(e));
        }
    }

    private void send(int what, Object obj) {
        // With a null handler, the task runs silently.
        if (handler != null) {
            handler.obtainMessage(what, obj).sendToTarget();
        }
    }
}
