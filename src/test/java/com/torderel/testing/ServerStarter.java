package com.torderel.testing;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Starts the server replacement (com.torderel.stubserver.StubServer) once per JVM and sets the
 * system properties the app reads its addresses from. Runs from AppRunner's constructor, outside
 * Robolectric's sandbox, so the properties are set before IApplication or AppConfig load. The
 * state lives in the system properties, so any sandbox sees the running server.
 * -Dtorderel.port=N picks the port (a server already listening there is reused); otherwise a free one.
 */
public final class ServerStarter {
    private static Object server;

    private ServerStarter() {}

    public static synchronized String ensure() {
        String url = System.getProperty("torderel.server");
        if (url != null && listening(url)) {
            sdkDefault(url);
            return url;
        }
        int port = Integer.getInteger("torderel.port", 0);
        url = "http://127.0.0.1:" + (port == 0 ? (port = freePort()) : port) + "/";
        if (!listening(url)) {
            try {
                Class<?> c = Class.forName("com.torderel.stubserver.StubServer");
                Method start = c.getMethod("start", int.class);
                if (java.lang.reflect.Modifier.isStatic(start.getModifiers())) {
                    server = start.invoke(null, port);
                } else {
                    server = c.getConstructor().newInstance();
                    start.invoke(server, port);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot start com.torderel.stubserver.StubServer", e);
            }
        }
        System.setProperty("torderel.server", url);
        System.setProperty("torderel.sdk.server", url + "partner-sdk/");
        return url;
    }

    private static void sdkDefault(String url) {
        if (System.getProperty("torderel.sdk.server") == null) {
            System.setProperty("torderel.sdk.server", url + "partner-sdk/");
        }
    }

    private static int freePort() {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean listening(String url) {
        java.net.URI u = java.net.URI.create(url);
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress(u.getHost(), u.getPort()), 300);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
