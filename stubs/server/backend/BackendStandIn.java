/*
 * Stand-in for the operator's backend, which is not in the repository and can't be had. It runs
 * in-process for the tests and the start runner: stack 1 (JSON POST over HTTPS, "RetCode") on
 * 127.0.0.1:9601, reached as api.service.example through stubs/hosts; stack 2 (HTTPS GET,
 * status/msg/data) on a free local port. Both use the self-signed certificate the build makes
 * (target/backend-stand-in.p12), which the test JVM trusts, and both serve one State.
 */
package backend;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendStandIn {

    public static final int JSON_PORT = 9601;
    static final String HOST = "127.0.0.1";
    static final char[] KEY_PASSWORD = "stand-in".toCharArray();

    public final State state = new State();
    private final HttpsServer jsonServer;
    private final HttpsServer queryServer;

    private BackendStandIn() throws Exception {
        HttpsConfigurator https = new HttpsConfigurator(sslContext());
        jsonServer = HttpsServer.create(new InetSocketAddress(HOST, JSON_PORT), 0);
        jsonServer.setHttpsConfigurator(https);
        jsonServer.createContext("/", new JsonApi(state));
        queryServer = HttpsServer.create(new InetSocketAddress(HOST, 0), 0);
        queryServer.setHttpsConfigurator(https);
        queryServer.createContext("/", new QueryApi(state));
        jsonServer.start();
        queryServer.start();
    }

    public static BackendStandIn start() throws Exception {
        return new BackendStandIn();
    }

    public void stop() {
        jsonServer.stop(0);
        queryServer.stop(0);
    }

    /** Where the app's server-address screen should point stack 2. */
    public String queryHost() {
        return HOST;
    }

    public int queryPort() {
        return queryServer.getAddress().getPort();
    }

    /**
     * The self-signed certificate the build makes with the JDK's keytool (pom.xml), naming
     * 127.0.0.1, localhost and api.service.example; the test JVM takes the same file as its trust store.
     */
    private static SSLContext sslContext() throws Exception {
        File store = new File("target", "backend-stand-in.p12");
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keyStore.load(in, KEY_PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keyStore, KEY_PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(kmf.getKeyManagers(), null, null);
        // The JDK's TLS classes read their EC groups from the first provider when they first
        // load; under Robolectric that is Conscrypt, which can't give them all. Load them with
        // Conscrypt set aside.
        Provider first = Security.getProviders()[0];
        if (first.getName().equals("Conscrypt")) {
            Security.removeProvider(first.getName());
            try {
                context.createSSLEngine();
            } finally {
                Security.insertProviderAt(first, 1);
            }
        }
        return context;
    }
}
