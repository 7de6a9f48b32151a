package com.ralsatia.kexiaobaorobtp2p.content;

import com.sun.net.httpserver.HttpServer;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;

import org.junit.rules.ExternalResource;

import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.XimalayaHandler;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/** Serves stubs/server's content catalogue on a free loopback port and points the Ximalaya SDK stand-in at it. */
public class CatalogueServer extends ExternalResource {
    private HttpServer server;

    @Override
    protected void before() throws Throwable {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(XimalayaHandler.CONTEXT, new XimalayaHandler());
        server.start();
        System.setProperty(CommonRequest.BASE_URL_KEY, "http://127.0.0.1:" + server.getAddress().getPort() + XimalayaHandler.CONTEXT);
    }

    @Override
    protected void after() {
        System.clearProperty(CommonRequest.BASE_URL_KEY);
        server.stop(0);
    }

    /** Runs the main looper until done holds (the SDK's answers arrive there), for at most five seconds. */
    public static void awaitMain(BooleanSupplier done) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(5);
        while (!done.getAsBoolean() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
