package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

/** A panel whose content, at its path on the backend, loads in the background and lands through the handler. */
public class AbstractPanel {
    public static String getText(Object obj) {
        return (String) obj;
    }

    protected Context context;
    protected Object content;
    protected Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        content = msg.obj;
        return true;
    });

    public AbstractPanel(Context context) {
        this.context = context;
    }

    protected void load() {
    }

    public String getTitle() {
        return null;
    }

    public String getPath() {
        return null;
    }

    /** Fetches the path from the backend; the result handler gets the answer's data, or null when it failed. */
    protected void request(String path, IntResultHandler resultHandler) {
        new Thread(() -> {
            Object data = null;
            try {
                data = ApiClients.FACTORY.createService(path, Object.class).run(AccountHelper.request(context));
            } catch (IOException e) {
                e.printStackTrace();
            }
            resultHandler.onResult(data);
        }).start();
    }
}
