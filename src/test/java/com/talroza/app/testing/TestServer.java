package com.talroza.app.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The back-end stand-in, started once per test JVM on 127.0.0.1 with a free port; the app's one server setting
 * (system property talroza.server) points every server URL the app names at it.
 */
public final class TestServer {
    private static StubServer server;

    private TestServer() {}

    public static synchronized StubServer get() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("talroza.server", server.baseUrl());
            // No other address is reached: the hosts that the outside SDKs (AppsFlyer, Facebook) name
            // get a closed local port as their proxy, so their calls fail at once.
            ProxySelector.setDefault(new ProxySelector() {
                @Override
                public List<Proxy> select(URI uri) {
                    return "127.0.0.1".equals(uri.getHost()) ? List.of(Proxy.NO_PROXY)
                            : List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
                }

                @Override
                public void connectFailed(URI uri, SocketAddress address, IOException e) {
                }
            });
        }
        return server;
    }

    /**
     * Lets the requests a test started come back before it ends (at most 3 s), so that their answers reach
     * the main thread of that test and not the start of the next one, whose application is not made yet.
     * Then closes the test's windows: an answer that comes later still must not lay one out (a frame that
     * the next test's set-up would run).
     */
    public static void settle() {
        waitQuiet();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (View view : new ArrayList<>(windows.getWindowViews())) {
            windows.removeView(view, true);
        }
    }

    private static void waitQuiet() {
        long end = System.currentTimeMillis() + 3000;
        int seen = -1;
        long quietSince = 0;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            int served = get().requests().size();
            if (served != seen) {
                seen = served;
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 300) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
