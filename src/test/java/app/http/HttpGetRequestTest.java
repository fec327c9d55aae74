/*
 * Covers HttpGetRequest's query building and a real GET over HTTPS against a local server with a
 * throwaway self-signed certificate. buildUrl is checked purely on strings, and execute is checked
 * end to end through the echoed request and an error status.
 */
package app.http;

import static org.junit.Assert.*;

import base.HttpResponse;
import com.sun.net.httpserver.*;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.security.KeyStore;
import java.util.*;
import javax.net.ssl.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpGetRequestTest {
    @Test
    public void buildUrlAppendsEncodedQuery() throws Exception {
        Map<String, String> p = new LinkedHashMap<>();
        // An empty map leaves the URL as it was, with no trailing question mark.
        assertEquals("https://h/p", HttpGetRequest.buildUrl("https://h/p", p));
        p.put("q", "a b&c");
        p.put("n", null);
        // Values are form-encoded, so the space becomes + and & becomes %26; a null value becomes
        // empty, and map order is kept.
        assertEquals("https://h/p?q=a+b%26c&n=", HttpGetRequest.buildUrl("https://h/p", p));
        assertEquals("https://h/p?x=1&q=a+b%26c&n=", HttpGetRequest.buildUrl("https://h/p?x=1", p));
        // An existing query is joined with &, and a trailing & is not doubled.
        assertEquals("https://h/p?x=1&q=a+b%26c&n=", HttpGetRequest.buildUrl("https://h/p?x=1&", p));
    }

    @Test
    public void executeGetsOverHttps() throws Exception {
        Path dir = Files.createTempDirectory("tls"), ks = dir.resolve("k.p12");
        char[] pw = "secret".toCharArray();
        // keytool must exit with 0; its key carries an IP subject alternative name, so the
        // certificate matches 127.0.0.1.
        assertEquals(0, new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "k",
                "-keyalg", "RSA", "-storetype", "PKCS12", "-keystore", ks.toString(), "-storepass", "secret",
                "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1").redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor());
        KeyStore store = KeyStore.getInstance(ks.toFile(), pw);
        // The loaded store stays in memory, so the file and its folder can be removed at once.
        Files.delete(ks);
        Files.delete(dir);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, pw);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The same store serves as key and trust material, so the client trusts exactly this
        // self-signed certificate.
        tmf.init(store);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ctx));
        server.createContext("/", ex -> {
            // The body echoes the method, the raw query and the X-Key header, so one string shows
            // that all three reached the server.
            byte[] body = (ex.getRequestMethod() + " " + ex.getRequestURI().getRawQuery() + " "
                    + ex.getRequestHeaders().getFirst("X-Key")).getBytes("UTF-8");
            ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/err") ? 500 : 200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        // The HttpsURLConnection defaults are global to the process, so the old ones are kept and
        // restored in finally.
        SSLSocketFactory oldFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        HostnameVerifier oldVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        HttpsURLConnection.setDefaultSSLSocketFactory(ctx.getSocketFactory());
        HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> host.equals("127.0.0.1"));
        try {
            String base = "https://127.0.0.1:" + server.getAddress().getPort();
            HttpGetRequest get = new HttpGetRequest(base + "/ok", new HashMap<>(Map.of("q", "a b")));
            get.headers.put("X-Key", "v1");
            HttpResponse r = get.execute();
            assertEquals(200, r.code);
            assertEquals("GET q=a+b v1", r.body);
            // The server answers /err with 500, which execute must turn into IOException.
            assertThrows(IOException.class, () -> new HttpGetRequest(base + "/err", new HashMap<>()).execute());
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(oldFactory);
            HttpsURLConnection.setDefaultHostnameVerifier(oldVerifier);
            server.stop(0);
        }
    }
}
