package stubserver;

import java.io.IOException;

/** One backend stand-in per test JVM (per Robolectric sandbox), with the app's address settings pointed at it. */
public final class LocalBackend {

    private static BackendServer server;

    private LocalBackend() {
    }

    public static synchronized BackendServer get() {
        if (server == null) {
            try {
                server = BackendServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // other tests point the app at servers of their own: point it back here each time
        return server.pointAppHere();
    }
}
