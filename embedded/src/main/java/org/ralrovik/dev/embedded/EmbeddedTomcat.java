/*
 * Runs one web application in an embedded Tomcat, configured from parsed command-line arguments.
 * The constructor sets the base directory, shutdown port, webapp and up to four connectors, and
 * start() then launches the server, optionally blocking until a shutdown command arrives. A server
 * counts as up only when a TCP connection to the shutdown port on localhost succeeds, and
 * shutdown() stops one by sending the command to that port. main ties these together and turns
 * argument errors and other failures into exit status one.
 */
package org.ralrovik.dev.embedded;

import java.io.OutputStream;
import java.net.Socket;

import org.apache.catalina.connector.Connector;
import org.apache.catalina.startup.Tomcat;
import org.apache.coyote.ajp.AjpNioProtocol;
import org.apache.coyote.http11.Http11NioProtocol;
import org.ralrovik.dev.common.StringUtils;
import org.ralrovik.dev.domain.embedded.EmbeddedArgs;

public class EmbeddedTomcat {
    public static void main(String... args) {
        try {
            // Argument problems surface either as an error message here or as an
            // IllegalArgumentException caught below, and both paths print the usage.
            EmbeddedArgs embeddedArgs = new EmbeddedArgs(args);
            if (embeddedArgs.getErrorMessage() != null) {
                System.out.println(embeddedArgs.getErrorMessage());
                EmbeddedArgs.printUsage();
                System.out.flush();
                System.exit(1);
            }
            EmbeddedTomcat embedded = new EmbeddedTomcat(embeddedArgs);
            // Blocks until the server gets its shutdown command; with auto-shutdown set, an
            // instance already listening on the shutdown port is stopped first.
            embedded.start(true, embeddedArgs.isAutoShutDown());
            // Tomcat's own threads would keep the process alive once the shutdown command arrived.
            System.exit(0);
        } catch (IllegalArgumentException ex) {
            System.out.println(ex.getMessage());
            EmbeddedArgs.printUsage();
            // Bad arguments and failures exit with status one.
            System.exit(1);
        } catch (Exception ex) {
            ex.printStackTrace();
            System.exit(1);
        }
    }


    private final int httpPort;
    private final int shutdownPort;
    private final String contextPath;
    private final String webAppRoot;

    private final Tomcat tomcat = new Tomcat();

    public EmbeddedTomcat(EmbeddedArgs args) throws Exception {
        // Checked again because the constructor is public and may get arguments that main has not
        // screened.
        if (args.getErrorMessage() != null) {
            throw new IllegalArgumentException(args.getErrorMessage());
        }

        // The base directory is set before the server is first asked for, which fixes it.
        this.tomcat.setBaseDir(args.getWorkingDirectory());
        this.shutdownPort = args.getShutdownPort();
        // The running server listens for its shutdown command on this port, and getStatus and
        // shutdown connect to it.
        this.tomcat.getServer().setPort(shutdownPort);

        //deployments
        this.contextPath = args.getContextPath();
        this.webAppRoot = args.getWebAppRoot();
        this.tomcat.addWebapp(contextPath, webAppRoot);

        //default http connector
        this.httpPort = args.getHttpPort();
        configureDefaultConnector(httpPort, args.getSecurePort());

        //ssl connector
        if (args.getSecurePort() > 0) {
            Connector sslConnector = createSslConnector(args);
            tomcat.getService().addConnector(sslConnector);
        }

        //ajp connector
        if (args.getAjpHttpPort() > 0) {
            Connector connector = createAjpConnector(args.getAjpHttpPort(), args.getSecurePort());
            tomcat.getService().addConnector(connector);
        }

        //ajp/s connector
        if (args.getAjpSecurePort() > 0) {
            Connector secureConnector = createSecureAjpConnector(args.getAjpSecurePort());
            tomcat.getService().addConnector(secureConnector);
        }
    }

    /**
     * With a secure port given, requests that need a confidential transport are redirected to it,
     * for example to port 8443.
     */
    private void configureDefaultConnector(int httpPort, int securePort) {
        System.out.println("Creating default connector on port " + httpPort);
        tomcat.setPort(httpPort);
        // Tomcat 9 makes its default connector only when it is asked for.
        tomcat.getConnector();
        if (securePort > 0) {
            tomcat.getConnector().setRedirectPort(securePort);
        }
    }

    /**
     * Each keystore and truststore setting is applied only when non-blank; otherwise Tomcat's own
     * default for it stays in effect.
     */
    private Connector createSslConnector(EmbeddedArgs args) {
        System.out.println("Creating SSL connector on port " + args.getSecurePort());
        Connector sslConnector = new Connector(Http11NioProtocol.class.getName());
        Http11NioProtocol sslProtocol = (Http11NioProtocol) sslConnector.getProtocolHandler();
        sslConnector.setScheme("https");
        sslConnector.setSecure(true);
        sslConnector.setPort(args.getSecurePort());
        sslProtocol.setSSLEnabled(true);
        if (StringUtils.isNotBlank(args.getKeystoreFile())) {
            sslProtocol.setKeystoreFile(args.getKeystoreFile());
        }
        if (StringUtils.isNotBlank(args.getKeystorePass())) {
            sslProtocol.setKeystorePass(args.getKeystorePass());
        }
        if (StringUtils.isNotBlank(args.getTruststoreFile())) {
            sslProtocol.setTruststoreFile(args.getTruststoreFile());
        }
        if (StringUtils.isNotBlank(args.getTruststorePass())) {
            sslProtocol.setTruststorePass(args.getTruststorePass());
        }
        if (StringUtils.isNotBlank(args.getKeyAlias())) {
            sslProtocol.setKeyAlias(args.getKeyAlias());
        }
        return sslConnector;
    }

    private Connector createAjpConnector(int ajpPort, int securePort) {
        System.out.println("Creating standard AJP connector on port " + ajpPort);
        Connector ajpConnector = new Connector(AjpNioProtocol.class.getName());
        ajpConnector.setPort(ajpPort);
        // With a secure port given, AJP requests needing confidentiality are redirected there, as
        // on the default connector.
        ajpConnector.setScheme("http");
        ajpConnector.setSecure(false);
        if (securePort > 0) {
            ajpConnector.setRedirectPort(securePort);
        }
        return ajpConnector;
    }

    /**
     * No SSL is enabled here: scheme https and secure true only make the web application see its
     * requests as https.
     */
    private Connector createSecureAjpConnector(int ajpSecurePort) {
        System.out.println("Creating secured AJP connector on port " + ajpSecurePort);
        Connector connector = new Connector(AjpNioProtocol.class.getName());
        connector.setPort(ajpSecurePort);
        connector.setScheme("https");
        connector.setSecure(true);
        return connector;
    }

    /**
     * If the shutdown port already answers, this either stops that server first or prints a notice
     * and returns without starting. Example: start(true, true) against a running instance sends
     * the command, waits until connecting fails, then starts and blocks.
     */
    public void start(boolean waitForShutdown, boolean shutdownIfRunning) throws Exception {
        EmbeddedStatus status = getStatus();
        if (status.isUp()) {
            if (shutdownIfRunning) {
                shutdown();
                while (getStatus().isUp()) ;
            } else {
                System.out.println("Embedded tomcat is already running.");
                return;
            }
        }
        System.out.println(String.format("Starting embedded tomcat on http://localhost:%s/%s using %s", httpPort, contextPath, webAppRoot));
        tomcat.start();
        if (waitForShutdown) {
            // Blocks on the shutdown port until the shutdown command is received.
            tomcat.getServer().await();
        }
    }

    public void shutdown() throws Exception {
        System.out.println("Shutting down embedded tomcat.");
        // Sends Tomcat's default shutdown command; any server listening on localhost at this port
        // receives it, not only one started by this object.
        try (Socket localSocket = new Socket("localhost", shutdownPort)) {
            try (OutputStream outStream = localSocket.getOutputStream()) {
                outStream.write("SHUTDOWN".getBytes());
                outStream.flush();
            }
        }
    }

    public EmbeddedStatus getStatus() throws Exception {
        // Any failure to connect counts as down; a successful connection is closed at once by
        // try-with-resources.
        try (Socket ignored = new Socket("localhost", shutdownPort)) {
            return EmbeddedStatus.up;
        } catch (Throwable throwable) {
            return EmbeddedStatus.down;
        }
    }
}
