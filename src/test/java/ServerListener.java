import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

import java.io.File;
import java.io.IOException;
import java.net.Socket;

/**
 * Keeps the stand-in image server of stubs/server up while the tests (or the start) run; surefire
 * names it as a listener. The server has a JVM of its own, since Robolectric changes this one's
 * security providers.
 */
public class ServerListener extends RunListener {

    private Process server;

    @Override
    public void testRunStarted(Description description) throws Exception {
        server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "stubs/server/ImageServer.java").inheritIO().start();
        for (int i = 0; i < 300 && server.isAlive(); i++) {
            try (Socket socket = new Socket("127.0.0.1", 443)) {
                return;
            } catch (IOException notYet) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("the image server did not start");
    }

    @Override
    public void testRunFinished(Result result) {
        server.destroy();
    }
}
