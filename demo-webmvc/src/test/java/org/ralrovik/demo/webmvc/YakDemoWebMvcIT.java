/*
 * Runs the packaged application in a separate JVM through the launcher's start action, then drives
 * it over HTTP with a client that keeps cookies, so the session carries from one request to the
 * next. Each sign-in first fetches the login page and scrapes a fresh CSRF token from its form.
 * Every response checked through location() must be a 302 redirect. After all tests the
 * application is stopped through its shutdown port.
 */
package org.ralrovik.demo.webmvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.CookieManager;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.ralrovik.dev.embedded.tomcat.EmbeddedTomcat;

/**
 * Starts the built application under the launcher, with its configuration from the CouchDB that
 * stubs/couchdb/start.sh serves, and signs in over HTTP.
 */
public class YakDemoWebMvcIT {

    /**
     * Captures the value attribute of the hidden input named _csrf; the name must come before the
     * value in the tag.
     */
    private static final Pattern CSRF = Pattern.compile("name=\"_csrf\"[^>]*value=\"([^\"]+)\"");

    private static int httpPort;
    private static int shutdownPort;

    /**
     * JUnit makes a new instance for each test, so each test starts with its own cookies and no
     * session.
     */
    private final HttpClient client = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();

    @BeforeClass
    public static void startApplication() throws Exception {
        // Both ports come from freePort(), so runs don't depend on fixed ports.
        httpPort = freePort();
        shutdownPort = freePort();
        // The launched JVM opens java.lang and java.io to unnamed modules; its output and errors
        // go to one log file, which is where startup failures show.
        new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "--add-opens", "java.base/java.lang=ALL-UNNAMED",
                "--add-opens", "java.base/java.io=ALL-UNNAMED", "-jar", System.getProperty("launcher"), "start",
                "--httpPort", "" + httpPort, "--shutdownPort", "" + shutdownPort,
                "--webAppRoot", System.getProperty("webAppRoot"), "--workingDirectory", "target/tomcat")
                .redirectErrorStream(true).redirectOutput(new File("target/application.log")).start();
        // Polls every 100 ms for at most 600 tries, about a minute; if the application never comes
        // up the loop ends without an error and the tests run anyway.
        for (int i = 0; i < 600 && EmbeddedTomcat.getStatus(shutdownPort).isOffline(); i++) {
            Thread.sleep(100);
        }
    }

    @AfterClass
    public static void stopApplication() throws Exception {
        // Expects the shutdown call, given 30 as its timeout, to return 0.
        assertEquals(0, EmbeddedTomcat.shutdown(shutdownPort, 30));
    }

    @Test
    public void aPageWithoutSignInGoesToTheLogin() throws Exception {
        assertEquals("/login", location(get("/")));
        assertTrue(get("/login").body().contains("name='password'"));
    }

    @Test
    public void signingInShowsTheMessageAndTheAccountUntilSigningOut() throws Exception {
        assertEquals("/", location(signIn("bob@example.com", "bob-demo-2")));
        String home = get("/").body();
        assertTrue(home, home.contains("Welcome to the Yak demo.") && home.contains("bob@example.com"));

        assertEquals("/login?logout", location(post("/logout", "_csrf=" + csrf(home))));
        assertEquals("/login", location(get("/")));
    }

    @Test
    public void aWrongPasswordOrAnUnknownEmailIsRefused() throws Exception {
        // A known address with another account's password, then an unknown address, each go back
        // to the login page with an error.
        assertEquals("/login?error", location(signIn("alice@example.com", "bob-demo-2")));
        assertEquals("/login?error", location(signIn("carol@example.com", "alice-demo-1")));
        assertEquals("/login", location(get("/")));
    }

    private HttpResponse<String> signIn(String emailAddress, String password) throws Exception {
        return post("/login", "username=" + URLEncoder.encode(emailAddress, StandardCharsets.UTF_8) + "&password="
                + URLEncoder.encode(password, StandardCharsets.UTF_8) + "&_csrf=" + csrf(get("/login").body()));
    }

    private HttpResponse<String> get(String path) throws Exception {
        return client.send(HttpRequest.newBuilder(uri(path)).build(), HttpResponse.BodyHandlers.ofString());
    }

    private HttpResponse<String> post(String path, String form) throws Exception {
        return client.send(HttpRequest.newBuilder(uri(path)).header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form)).build(), HttpResponse.BodyHandlers.ofString());
    }

    private static URI uri(String path) {
        return URI.create("http://localhost:" + httpPort + path);
    }

    private static String location(HttpResponse<String> response) {
        assertEquals(302, response.statusCode());
        // Strips scheme, host and port so an absolute Location compares as a bare path, such as
        // /login.
        return response.headers().firstValue("Location").get().replace(uri("").toString(), "");
    }

    private static String csrf(String page) {
        Matcher matcher = CSRF.matcher(page);
        assertTrue(page, matcher.find());
        return matcher.group(1);
    }

    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            // Closing the socket frees the port before its number is returned.
            return socket.getLocalPort();
        }
    }
}
