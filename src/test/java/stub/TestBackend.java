package stub;

import java.io.IOException;
import java.net.BindException;

import stub.backend.BackendServer;

/**
 * The backend stand-in for the app's job tests, on the port that surefire's lntv.backend setting
 * names, so App's hosts point at it from the first start.
 */
public final class TestBackend {

    public static final int PORT = java.net.URI.create(System.getProperty("lntv.backend", "http://127.0.0.1:18081")).getPort();
    private static BackendServer server;

    private TestBackend() {
    }

    /** The running stand-in; started on first use and kept for the whole test run. */
    public static synchronized BackendServer get() {
        if (server == null) {
            try {
                server = BackendServer.start(PORT);
            } catch (BindException e) {
                throw new IllegalStateException("port " + PORT + " is taken", e);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }
}
