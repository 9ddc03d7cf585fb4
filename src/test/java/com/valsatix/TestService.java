/*
 * Shared by the tests: start() runs ServiceStub once per process and points RetrofitClient at it,
 * and waitFor() polls a condition between runs of the main looper.
 */
package com.valsatix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valsatix.netUtils.RetrofitClient;
import com.valsatix.stub.ServiceStub;

import java.util.concurrent.Callable;

/** Points the app at the service stand-in on this machine, and waits for its answers. */
public class TestService {

    /**
     * 0 means no server yet; ServiceStub.start(0) lets the system pick a free port and returns it,
     * so later start() calls reuse the same server.
     */
    private static int port;

    public static void start() throws Exception {
        if (port == 0) {
            port = ServiceStub.start(0);
            RetrofitClient.service_url = "http://127.0.0.1:" + port + "/";
        }
    }

    /** Runs the main looper, where Retrofit delivers its callbacks, until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Ten seconds in all, with a 20 ms pause between checks.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        // One last check after the deadline, so a condition that turned true during the final
        // pause still passes; otherwise the test fails with this message.
        assertTrue("timed out waiting for the service", condition.call());
    }
}
