/*
 * Holds a base path and creates Call objects that keep this factory, a path and a result type.
 */
package unnamed;

/** Makes calls to paths under a base that is resolved against the backend's address. */
public class ServiceFactory {

    final String base;

    private ServiceFactory(String base) {
        this.base = base;
    }

    public static ServiceFactory create(String base) {
        return new ServiceFactory(base);
    }

    public <T> Call<T> createService(String path, Class<?> type) {
        return new Call<>(this, path, type);
    }

    /** The backend_url setting; the system property backend.url points it at a running server. */
    static String address() {
        // The resource string is read even when the property is set, since Java evaluates the
        // default argument first, so AppContext must be ready.
        return System.getProperty("backend.url", AppContext.get().getString(R.string.backend_url));
    }
}
