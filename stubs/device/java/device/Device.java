/*
 * Stand-in for the phone (the app's host here is Robolectric): runs DeviceSession, which starts
 * the backend stand-in on loopback with the data file given (the sample by default), points the
 * app at it (api.base.url, and the HTTP proxy for its picture hosts), launches the manifest's
 * launcher activity under Robolectric and takes a user's commands from standard input, one a line.
 *
 * mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=device.Device [-Dexec.args=data.json]
 */
package device;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public final class Device {
    private Device() {
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("device.data", args.length > 0 ? args[0] : "stubs/backend/sample-data.json");
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(DeviceSession.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("the app stopped: " + failure.getTrace());
        }
        System.exit(0);
    }
}
