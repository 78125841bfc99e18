/*
 * Shared JUnit base for backend tests. It starts one BackendServer per test class and publishes
 * its url in the backend.url system property. Subclasses use the static server field and waitFor.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import backend.BackendServer;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

/** Runs the backend stand-in on loopback for a test class; each test starts as a new device. */
public abstract class BackendTestBase {
    protected static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port.
        server = BackendServer.start(0);
        System.setProperty("backend.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Clearing the property keeps later classes from being pointed at a stopped server.
        System.clearProperty("backend.url");
    }

    @Before
    public void newDevice() {
        // the start's fetch has landed before the test picks its own device
        waitFor(() -> AccountHelper.getChannelInfo(RuntimeEnvironment.getApplication()) != null);
        // A random uuid gives each test its own device record on the server.
        DeviceInfo.uuid = "device-" + UUID.randomUUID();
    }

    /**
     * Polls up to 250 times, idling the main looper and sleeping 20 ms each round, about five
     * seconds in all. It then asserts the condition, so the test fails if the condition never
     * became true.
     */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being ignored.
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
