/*
 * Tests the embedded Tomcat launcher end to end. Each test builds start arguments that point at a
 * fresh temporary web root holding one index.html page. It runs start on a background thread,
 * because start returns only once the server has stopped, and polls the shutdown port until the
 * status reads online. It then fetches the page over HTTP and stops the server through the
 * shutdown port. Exit codes are checked throughout: 0 means online or success, and 1 means offline
 * or refused.
 */
package org.ralrovik.dev.embedded.tomcat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.ralrovik.dev.domain.embedded.EmbeddedArgs;
import org.ralrovik.dev.domain.embedded.EmbeddedStatus;

public class EmbeddedTomcatTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void startsServesReportsStatusAndStops() throws Exception {
        int httpPort = freePort();
        int shutdownPort = freePort();
        EmbeddedTomcat tomcat = new EmbeddedTomcat(args(httpPort, shutdownPort));
        Future<Integer> started = inBackground(() -> tomcat.start(true, false));
        // The background start gives no signal when it is ready, so the test polls the shutdown
        // port to keep the status and HTTP checks from racing startup.
        awaitStatus(shutdownPort, EmbeddedStatus.online);
        assertEquals(0, EmbeddedTomcat.getStatus(shutdownPort).getExitCode());
        assertEquals("<p>Yak</p>", read(httpPort));

        assertEquals(0, EmbeddedTomcat.shutdown(shutdownPort, 10));
        assertEquals(0, (int) started.get(10, TimeUnit.SECONDS));
        assertEquals(1, EmbeddedTomcat.getStatus(shutdownPort).getExitCode());
        // Once nothing listens on the shutdown port, a further shutdown is expected to return 1
        // rather than 0.
        assertEquals(1, EmbeddedTomcat.shutdown(shutdownPort, 1));
    }

    @Test
    public void autoShutDownReplacesARunningOne() throws Exception {
        int shutdownPort = freePort();
        EmbeddedTomcat running = new EmbeddedTomcat(args(freePort(), shutdownPort));
        Future<Integer> first = inBackground(() -> running.start(true, false));
        awaitStatus(shutdownPort, EmbeddedStatus.online);
        // A plain start on a shutdown port that is already served is refused with 1 and returns at
        // once instead of blocking.
        assertEquals(1, new EmbeddedTomcat(args(freePort(), shutdownPort)).start(true, false));

        int httpPort = freePort();
        // With --autoShutDown and a second start flag of true, the new server is expected to stop
        // the one holding the shutdown port and take its place, so the first future ends with 0.
        EmbeddedTomcat second = new EmbeddedTomcat(args(httpPort, shutdownPort, "--autoShutDown"));
        Future<Integer> replacing = inBackground(() -> second.start(true, true));
        assertEquals(0, (int) first.get(30, TimeUnit.SECONDS));
        awaitStatus(shutdownPort, EmbeddedStatus.online);
        assertEquals("<p>Yak</p>", read(httpPort));
        assertEquals(0, EmbeddedTomcat.shutdown(shutdownPort, 10));
        assertEquals(0, (int) replacing.get(10, TimeUnit.SECONDS));
    }

    @Test
    public void badArgumentsGiveTheMessageTheUsageAndExitCodeOne() throws Exception {
        // Each launcher runs in its own JVM because bad arguments end the process with exit code
        // 1. Merging stderr into stdout lets one read capture both the message and the usage text.
        for (Class<?> launcher : new Class<?>[] { EmbeddedTomcat.class, org.ralrovik.dev.embedded.EmbeddedTomcat.class }) {
            Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                    launcher.getName(), "start", "--webAppRoot", "app", "--httpPort", "eighty").redirectErrorStream(true).start();
            // The "\\A" delimiter makes the whole output a single token.
            String out = new Scanner(process.getInputStream()).useDelimiter("\\A").next();
            assertEquals(1, process.waitFor());
            assertTrue(out, out.startsWith("The value of \"--httpPort\" is not a number: eighty"));
            // The usage text is expected to follow the error message, and this option name shows
            // that it was printed.
            assertTrue(out.contains("--truststorePass"));
        }

        // EmbeddedArgs reports bad input through getErrorMessage instead of throwing. With no
        // arguments at all, the error about --webAppRoot shows that start is the action assumed.
        assertEquals("The option \"--shutdownPort\" needs a value.", new EmbeddedArgs(new String[] { "stop", "--shutdownPort" }).getErrorMessage());
        assertEquals("Unknown action \"restart\".", new EmbeddedArgs(new String[] { "restart" }).getErrorMessage());
        assertEquals("Unknown option \"--port\".", new EmbeddedArgs(new String[] { "status", "--port", "1" }).getErrorMessage());
        assertEquals("The option \"--webAppRoot\" is needed to start.", new EmbeddedArgs(new String[0]).getErrorMessage());
    }

    @Test
    public void olderLauncherStartsAndStops() throws Exception {
        int httpPort = freePort();
        EmbeddedArgs args = args(httpPort, freePort());
        org.ralrovik.dev.embedded.EmbeddedTomcat older = new org.ralrovik.dev.embedded.EmbeddedTomcat(args);
        Future<Integer> started = inBackground(() -> {
            older.start(true, false);
            return 0;
        });
        // The older launcher exposes status as an instance method with isDown, polled up to 300
        // times at 100 ms, about 30 seconds.
        for (int i = 0; i < 300 && older.getStatus().isDown(); i++) {
            Thread.sleep(100);
        }
        assertEquals("<p>Yak</p>", read(httpPort));
        // Starting is expected to create the given working directory.
        assertTrue(new File(args.getWorkingDirectory(), "work").isDirectory());
        older.shutdown();
        assertEquals(0, (int) started.get(10, TimeUnit.SECONDS));
        assertTrue(older.getStatus().isDown());
    }

    /**
     * Each call makes a new temporary folder, so servers in one test never share a web root. Extra
     * options go after the fixed ones.
     */
    private EmbeddedArgs args(int httpPort, int shutdownPort, String... more) throws Exception {
        File root = folder.newFolder();
        Files.write(new File(root, "index.html").toPath(), "<p>Yak</p>".getBytes());
        List<String> args = new ArrayList<>(Arrays.asList("start", "--httpPort", "" + httpPort, "--shutdownPort",
                "" + shutdownPort, "--webAppRoot", root.getPath(), "--workingDirectory", new File(root, "work").getPath()));
        args.addAll(Arrays.asList(more));
        return new EmbeddedArgs(args.toArray(new String[0]));
    }

    /**
     * Binding port 0 lets the system pick a free port, and the socket is closed before the number
     * is used.
     */
    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private static <T> Future<T> inBackground(Callable<T> call) {
        return Executors.newSingleThreadExecutor().submit(call);
    }

    /**
     * Polling stops after about 30 seconds, and the final assert then fails with the status
     * actually seen.
     */
    private static void awaitStatus(int shutdownPort, EmbeddedStatus status) throws Exception {
        for (int i = 0; i < 300 && EmbeddedTomcat.getStatus(shutdownPort) != status; i++) {
            Thread.sleep(100);
        }
        assertEquals(status, EmbeddedTomcat.getStatus(shutdownPort));
    }

    private static String read(int httpPort) throws Exception {
        // The "\\A" delimiter returns the whole response body as one string.
        try (Scanner scanner = new Scanner(new URL("http://localhost:" + httpPort + "/index.html").openStream())) {
            return scanner.useDelimiter("\\A").next();
        }
    }
}
