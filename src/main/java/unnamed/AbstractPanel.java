package unnamed;

import android.content.Context;
import android.os.IInterface;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class AbstractPanel {
    protected Context context;
    private final Map<String, MethodHook> methods = new HashMap<>();

    public AbstractPanel(Context context) {
        this.context = context;
        addMethods();
    }

    public static String getText(Object obj) {
        return (String) obj;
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
            return hook != null ? hook.call(host, m, args) : m.invoke(host, args);
        }));
    }
}
