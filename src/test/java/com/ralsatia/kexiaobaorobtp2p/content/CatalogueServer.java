package com.ralsatia.kexiaobaorobtp2p.content;

import org.junit.rules.ExternalResource;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.BackendServer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/** Runs stubs/server on a free loopback port and points the app (and the Ximalaya SDK stand-in) at it. */
public class CatalogueServer extends ExternalResource {
    private BackendServer server;

    @Override
    protected void before() throws Throwable {
        server = BackendServer.start(0).pointAppHere();
    }

    @Override
    protected void after() {
        for (String setting : server.appSettings().keySet()) {
            System.clearProperty(setting);
        }
        server.stop();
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
