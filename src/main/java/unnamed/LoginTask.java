/*
 * Runs one SMS-code or login request off the main thread and reports progress as Handler messages.
 * Callers start the thread and may set cancelled to end the countdown early. Both branches send
 * the request body from AccountHelper with the phone added.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.solrolor.lib.bean.LoginResponse;

import java.io.IOException;
import java.util.Map;

/**
 * With sendCode=true asks the backend to send an SMS code to the phone, then counts down before another may be asked
 * (messages 0 sending, 1 failure, 4 sent, 3 seconds left, 2 may ask again); with sendCode=false logs in with phone and
 * code and saves the login (0 start, 1 failure, 2 done). A failure's obj is the backend's error code.
 */
public class LoginTask extends Thread {

    static final int COUNTDOWN_SECONDS = 60;

    /**
     * Volatile so that a write from the UI thread is seen by the countdown loop, which checks it
     * before each tick.
     */
    public volatile boolean cancelled;

    private final Context context;
    private final Handler handler;
    private final boolean sendCode;
    private final String phone;
    private final String smsCode;

    public LoginTask(Context context, Handler handler, boolean sendCode, String phone, String smsCode) {
        this.context = context;
        this.handler = handler;
        this.sendCode = sendCode;
        this.phone = phone;
        this.smsCode = smsCode;
    }

    @Override
    public void run() {
        send(0, null);
        Map<String, Object> body = AccountHelper.request(context);
        body.put("phone", phone);
        try {
            if (sendCode) {
                ApiClients.FACTORY.createService("sms/send", Object.class).run(body);
                send(4, null);
                // Counts from 60 down to 1 with one message per second (60s, 59s, … 1s); setting
                // cancelled ends the loop and also suppresses the final message 2.
                for (int left = COUNTDOWN_SECONDS; left > 0 && !cancelled; left--) {
                    send(3, left + "s");
                    Thread.sleep(1000);
                }
            } else {
                body.put("code", smsCode);
                AccountHelper.saveLogin(context, ApiClients.FACTORY.<LoginResponse>createService("user/login", LoginResponse.class).run(body));
            }
            if (!cancelled) {
                send(2, null);
            }
        } catch (IOException e) {
            send(1, Call.errorCode(e));
        } catch (InterruptedException e) {
            // Restores the interrupt flag; no message is sent, so the handler gets no final
            // message after an interrupted countdown.
            Thread.currentThread().interrupt();
        }
    }

    private void send(int what, Object obj) {
        handler.obtainMessage(what, obj).sendToTarget();
    }
}
