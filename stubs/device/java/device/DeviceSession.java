/*
 * Stand-in for the phone (see Device): under Robolectric it starts the backend stand-in with the
 * data file, launches the app (see Phone) and takes a user's commands from standard input, one a
 * line:
 *   show                   prints the screen
 *   type <id> <text>       types into the field with that id
 *   click <id> [<row>]     clicks the view with that id (in a showing dialog or popup first), or
 *                          the row of the list with that id
 *   longclick <id> <row>   long-clicks the row of the list with that id
 *   click <pager> <page>   swipes the pager to that page
 *   enter <id>             the keyboard's Enter key in that field
 *   pull <id>              pulls the refresh list with that id down
 *   back                   the back key
 *   wait <seconds>         lets the clock run (a second tap on a button counts after wait 1)
 * After each command it runs the app until it is quiet and prints the screen. It asserts
 * nothing, and ends at the end of its input. It draws with native graphics, as a phone does.
 */
package device;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h5000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceSession {
    @Test
    public void session() throws Exception {
        String data = System.getProperty("device.data");
        Backend backend = new Backend(Backend.load(Paths.get(data)));
        int port = backend.start(0);
        System.setProperty("api.base.url", "http://127.0.0.1:" + port + "/");
        System.setProperty("rsa.public.key", backend.publicKey());
        // the app's picture hosts reach the stand-in as the HTTP proxy; loopback calls stay direct
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.out.println("backend stand-in on http://127.0.0.1:" + port + "/ with " + data);
        Phone phone = new Phone(backend);
        phone.launch();
        System.out.print(phone.events() + phone.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.trim().isEmpty()) {
                continue;
            }
            System.out.println("> " + line.trim());
            phone.run(line);
            if (phone.closed()) {
                System.out.println(phone.events() + "== the app has closed");
                return;
            }
            System.out.print(phone.events() + phone.screen());
            System.out.flush();
        }
        backend.stop();
    }
}
