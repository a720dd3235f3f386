package server;

import org.junit.rules.ExternalResource;

/**
 * One backend stand-in per test class: {@code @ClassRule public static Backend backend = new Backend();}
 * starts it with fresh seed data and points the app at it (system property backend.url). Every
 * class reuses the first class's port when it is free, so clients the app keeps in static fields
 * stay pointed at the running server.
 */
public class Backend extends ExternalResource {

    public BackendServer server;

    @Override
    protected void before() throws Throwable {
        start();
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Steps that may throw, run by whileDown. */
    public interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps with the server stopped, as a lost connection, then starts a fresh one whatever they do. */
    public void whileDown(Steps steps) throws Exception {
        server.stop();
        try {
            steps.run();
        } finally {
            start();
        }
    }

    /** Starts (again) on the remembered port, or on any free one. */
    public void start() throws Exception {
        int port = Integer.getInteger("backend.port", 0);
        try {
            server = BackendServer.start(port);
        } catch (java.net.BindException e) {
            server = BackendServer.start(0);
        }
        System.setProperty("backend.port", String.valueOf(server.url().substring(server.url().lastIndexOf(':') + 1)));
        System.setProperty("backend.url", server.url());
    }
}
