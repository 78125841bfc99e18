/* Stand-in for the container engine's service client: hands out the engine's services by number (11: the job list). */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ServiceWrapper {
    private static final Map<Integer, Object> services = new HashMap<>();

    public Object provide(int id) {
        synchronized (services) {
            Object s = services.get(id);
            if (s == null && id == 11) {
                services.put(id, s = new JobSchedulerService());
            }
            return s;
        }
    }
}
