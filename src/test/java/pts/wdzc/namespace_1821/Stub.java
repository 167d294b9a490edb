package pts.wdzc.namespace_1821;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Runs the API stand-in of stubs/ (ApiServer) in the test JVM, and waits on the main looper. */
final class Stub {

    static void start() throws Exception {
        if (server().get(null) == null) {
            Class.forName("ApiServer").getMethod("main", String[].class).invoke(null, (Object) new String[0]);
        }
    }

    static void stop() throws Exception {
        ((HttpServer) server().get(null)).stop(0);
        server().set(null, null);
    }

    private static Field server() throws Exception {
        Field server = Class.forName("ApiServer").getDeclaredField("server");
        server.setAccessible(true);
        return server;
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }
}
