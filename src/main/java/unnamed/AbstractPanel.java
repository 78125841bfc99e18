/*
 * Serves two roles. As a panel, subclasses override load, getTitle and getPath. request fetches a
 * path from the backend on a new thread with the account's request body, passing the answer, or
 * null after an IOException, to the result handler. The handler stores each message's obj as
 * content on the main thread. As a service hook, subclasses register hooks by method name in
 * addMethods, and proxy builds a dynamic proxy that sends named calls to a hook and all others to
 * the host.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.IInterface;
import android.os.Looper;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * A panel whose content, at its path on the backend, loads in the background and lands through the handler;
 * and the base of the container's service hooks.
 */
public class AbstractPanel {
    protected Context context;
    protected Object content;
    /**
     * The handler runs on the main looper, so it writes content on the main thread.
     */
    protected Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        content = msg.obj;
        return true;
    });
    private final Map<String, MethodHook> methods = new HashMap<>();

    public AbstractPanel(Context context) {
        this.context = context;
        // addMethods runs from this constructor, before a subclass's own field initializers, so an
        // override must not rely on subclass fields.
        addMethods();
    }

    public static String getText(Object obj) {
        return (String) obj;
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
            // onResult runs on the worker thread. A result handler that touches views must post
            // back to the main thread, for example through handler.
            resultHandler.onResult(data);
        }).start();
    }

    // Service hook role: the hooks by method name, and a proxy of the service interface that routes to them
    protected void addMethods() {
    }

    protected void addMethod(String name, MethodHook hook) {
        methods.put(name, hook);
    }

    public Map<String, MethodHook> getMethods() {
        return methods;
    }

    public String getServiceName() {
        return null;
    }

    public String getInterfaceName() {
        return null;
    }

    public IInterface getProxiedService() {
        return null;
    }

    public <T> T proxy(Class<T> iface, Object host) {
        return iface.cast(Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[]{iface}, (p, m, args) -> {
            MethodHook hook = methods.get(m.getName());
            // Hooks are keyed by method name alone, so overloads that share a name all reach the
            // same hook.
            return hook != null ? hook.call(host, m, args) : m.invoke(host, args);
        }));
    }
}
