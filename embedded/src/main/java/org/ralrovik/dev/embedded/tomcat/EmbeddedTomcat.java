/*
 * Runs a web application in an embedded Tomcat from the command line, or stops or checks an
 * instance that is already running. main parses the arguments into an EmbeddedArgs and picks one
 * of three actions. Starting builds the server in the constructor and then calls start, which
 * first probes the shutdown port so a second server is not started against the same port. Whether
 * a server is running is judged only by whether a TCP connection to localhost on the shutdown port
 * succeeds. Stopping writes the shutdown command to that port and polls until connections fail or
 * the timeout runs out.
 */
package org.ralrovik.dev.embedded.tomcat;

import java.io.File;
import java.io.OutputStream;
import java.net.Socket;

import org.apache.catalina.connector.Connector;
import org.apache.catalina.core.StandardHost;
import org.apache.catalina.startup.Tomcat;
import org.apache.coyote.ajp.AjpNioProtocol;
import org.apache.coyote.http11.Http11NioProtocol;
import org.ralrovik.dev.common.IoUtils;
import org.ralrovik.dev.common.StringUtils;
import org.ralrovik.dev.domain.embedded.EmbeddedAction;
import org.ralrovik.dev.domain.embedded.EmbeddedArgs;
import org.ralrovik.dev.domain.embedded.EmbeddedStatus;

public class EmbeddedTomcat {

	/**
	 * Any action other than stop or status starts the server with keepAlive true, so the process
	 * blocks in await until it is shut down, and start's result becomes the exit status.
	 */
	public static void main(String... args) {
		try {
			EmbeddedArgs embeddedArgs = new EmbeddedArgs(args);
			// An argument error prints usage and exits before any Tomcat object is built.
			if (embeddedArgs.getErrorMessage() != null) {
				System.out.println(embeddedArgs.getErrorMessage());
				EmbeddedArgs.printUsage();
				System.out.flush();
				System.exit(1);
			}
			
			int exitCode = 0;			
			if (EmbeddedAction.stop == embeddedArgs.getAction()) {
				exitCode = EmbeddedTomcat.shutdown(embeddedArgs.getShutdownPort(), embeddedArgs.getShutdownTimeout());
			} else if (EmbeddedAction.status == embeddedArgs.getAction()) {
				exitCode = EmbeddedTomcat.getStatus(embeddedArgs.getShutdownPort()).getExitCode();
			} else {
				exitCode = new EmbeddedTomcat(embeddedArgs).start(true, embeddedArgs.isAutoShutDown());
			}
			
			System.exit(exitCode);			
		} catch (IllegalArgumentException iae) {
			System.out.println(iae.getMessage());
			EmbeddedArgs.printUsage();
			// Usage errors and unexpected failures both exit with code 1.
			System.exit(1);
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(1);
		}
	}
	
	private final Tomcat tomcat;	
	private final int httpPort;	
	private final int shutdownPort;
	private final int shutdownTimeout;	
	private final String contextPath;
	private final String webAppRoot;	
	
	public EmbeddedTomcat(EmbeddedArgs args) throws Exception {
		this.tomcat = new Tomcat();

		// The same check as in main, repeated because this public constructor can be given
		// arguments that were never checked.
		if (args.getErrorMessage() != null) {
			throw new IllegalArgumentException(args.getErrorMessage());
		}
		
		IoUtils.createPath(new File(args.getWorkingDirectory()));
		this.tomcat.setBaseDir(args.getWorkingDirectory());
		
		StandardHost host = (StandardHost)tomcat.getHost();
		// The web app is deployed once at startup and is not redeployed on changes; WARs are
		// served without being unpacked.
		host.setAutoDeploy(false);
		host.setDeployOnStartup(true);		
		host.setUnpackWARs(false);
		
		this.shutdownPort = args.getShutdownPort();
		// getStatus and shutdown probe this same port, so stop and status must be given the port
		// that start used.
		this.tomcat.getServer().setPort(this.shutdownPort);
		
		this.shutdownTimeout = args.getShutdownTimeout();

		this.contextPath = args.getContextPath();
		this.webAppRoot = args.getWebAppRoot();
		this.tomcat.addWebapp(this.contextPath, this.webAppRoot);

		this.httpPort = args.getHttpPort();
		configureDefaultConnector(this.httpPort, args.getSecurePort());
		
		// Each optional connector is added only for a port above zero. For example, securePort
		// 8443 adds an HTTPS connector and also sets 8443 as the redirect port of the default and
		// plain AJP connectors.
		if (args.getSecurePort() > 0) {
			Connector connector = createSslConnector(args);
			this.tomcat.getService().addConnector(connector);
		}
		
		if (args.getAjpHttpPort() > 0) {
			Connector connector = createAjpConnector(args.getAjpHttpPort(), args.getSecurePort());
			this.tomcat.getService().addConnector(connector);
		}
		
		if (args.getAjpSecurePort() > 0) {
			Connector connector = createSecureAjpConnector(args.getAjpSecurePort());
			this.tomcat.getService().addConnector(connector);
		}
	}

	private void configureDefaultConnector(int port, int securePort) {
		System.out.println("Creating default connector on port " + port);
		this.tomcat.setPort(port);
		// Tomcat 9 makes its default connector only when it is asked for.
		this.tomcat.getConnector();
		// Requests that need confidential transport are redirected from the plain HTTP port to
		// this secure port.
		if (securePort > 0) {
			this.tomcat.getConnector().setRedirectPort(securePort);
		}
	}

	private Connector createSslConnector(EmbeddedArgs args) {
		System.out.println("Creating SSL connector on port " + args.getSecurePort());
		
		Connector connector = new Connector(Http11NioProtocol.class.getName());
		Http11NioProtocol protocol = (Http11NioProtocol)connector.getProtocolHandler();
		
		connector.setScheme("https");
		connector.setSecure(true);
		connector.setPort(args.getSecurePort());
		protocol.setSSLEnabled(true);
		
		// Blank keystore and truststore settings are skipped, so the protocol keeps its own values
		// for them.
		if (StringUtils.isNotBlank(new Object[]{args.getKeystoreFile()})) {
			protocol.setKeystoreFile(args.getKeystoreFile());
		}

		if (StringUtils.isNotBlank(new Object[]{args.getKeystorePass()})) {
			protocol.setKeystorePass(args.getKeystorePass());
		}

		if (StringUtils.isNotBlank(new Object[]{args.getTruststoreFile()})) {
			protocol.setTruststoreFile(args.getTruststoreFile());
		}

		if (StringUtils.isNotBlank(new Object[]{args.getTruststorePass()})) {
			protocol.setTruststorePass(args.getTruststorePass());
		}

		if (StringUtils.isNotBlank(new Object[]{args.getKeyAlias()})) {
			protocol.setKeyAlias(args.getKeyAlias());
		}		
		
		return connector;
	}	
	
	private Connector createAjpConnector(int port, int securePort) {
		System.out.println("Creating standard AJP connector on port " + port);
		Connector connector = new Connector(AjpNioProtocol.class.getName());
		connector.setPort(port);
		connector.setScheme("http");
		connector.setSecure(false);
		if (securePort > 0) {
			connector.setRedirectPort(securePort);
		}
		return connector;
	}
	
	/**
	 * No TLS is configured on this AJP connector; the scheme and secure flags only make requests
	 * on this port report https and secure to the web application.
	 */
	private Connector createSecureAjpConnector(int ajpSecurePort) {
		System.out.println("Creating secured AJP connector on port " + ajpSecurePort);
		Connector connector = new Connector(AjpNioProtocol.class.getName());
		connector.setPort(ajpSecurePort);
		connector.setScheme("https");
		connector.setSecure(true);
		return connector;
	}
	
	public int start(boolean keepAlive, boolean autoShutDown) throws Exception {
		try {
			EmbeddedStatus status = getStatus(this.shutdownPort);
			// Any listener on the shutdown port counts as a running server. With autoShutDown it
			// is stopped first and a failed stop returns its code; without it start refuses and
			// returns 1.
			if (autoShutDown && status.isOnline()) {
				int code = EmbeddedTomcat.shutdown(this.shutdownPort, this.shutdownTimeout);
				if (code != 0) {
					return code;
				}
			} else if (status.isOnline()) {
				System.out.println("Embedded tomcat is already running.");
				return 1;
			}
			
			System.out.println(String.format("Starting embedded tomcat on http://localhost:%s/%s using %s", this.httpPort, this.contextPath, this.webAppRoot));
			
			long startTime = System.currentTimeMillis();
			this.tomcat.start();
			long runTime = System.currentTimeMillis() - startTime;
			System.out.printf("Embedded-Tomcat application started in %s ms\n", runTime);
			// With keepAlive false the method returns 0 right after startup, leaving the server
			// running on its own threads; await returns once a shutdown command arrives on the
			// shutdown port.
			if (keepAlive) {
				this.tomcat.getServer().await();
			}
			return 0;
		} catch (Throwable t) {
			System.out.printf("Embedded-Tomcat application start failed.\n");
			// Rethrown after the message, so main prints the stack trace and exits with 1.
			throw t;
		}
	}
	
	public static int shutdown(int shutdownPort, int shutdownTimeout) throws Exception {
		if (getStatus(shutdownPort).isOffline()) {
			System.out.println("Embedded tomcat is not running.");
			return 1;
		}
		
		// send shutdown
		System.out.printf("Shutting down embedded tomcat with a %s second timeout.\n", shutdownTimeout);
		// Tomcat compares this text with its shutdown command; none is set here, so its default
		// "SHUTDOWN" must match.
		try (Socket localSocket = new Socket("localhost", shutdownPort)) {
			try (OutputStream stream = localSocket.getOutputStream()) {
				stream.write("SHUTDOWN".getBytes());
				stream.flush();				
			}
		}

		// wait for shutdown
		long timeout = shutdownTimeout * 1000;
		// Polls without pausing, opening a new probe connection on each pass. The loop runs at
		// least once; a 10-second timeout gives 10000 ms of polling.
		long start = System.currentTimeMillis();
		do {
			EmbeddedStatus status = getStatus(shutdownPort);
			if (status.isOffline()) {
				return 0;
			} 
		} while (System.currentTimeMillis() - start <= timeout);
		
		System.out.printf("Failed to shutdown embedded tomcat after %s seconds.\n", shutdownTimeout);
		return 1;
	}	
	
	public static  EmbeddedStatus getStatus(int shutdownPort) throws Exception {
		// The connection is opened and closed right away, and any failure counts as offline, so
		// this never throws despite its signature.
		try (Socket connection = new Socket("localhost", shutdownPort)) {
			return EmbeddedStatus.online;
		} catch (Throwable t) {
			return EmbeddedStatus.offline;			
		}
	}
}
