/*
 * Parses the arguments in one pass in the constructor, filling a copy of the defaults, then checks
 * the numeric options and, for start, the web app root. Only the first error found is kept, and no
 * argument after it is read. The getters read from the same map afterwards; the numeric ones throw
 * NumberFormatException when the error was about that value.
 */
package org.ralrovik.dev.domain.embedded;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The embedded launcher's command line: an action (start, stop or status; start when none is
 * given) and options of the form "--name value". A missing, unknown or malformed value gives
 * getErrorMessage() instead of an exception.
 */
public class EmbeddedArgs {

	/**
	 * The one option that takes no value; its presence, not its text, is what isAutoShutDown()
	 * reads.
	 */
	private static final String AUTO_SHUT_DOWN = "autoShutDown";

	/**
	 * Every option with its default, or null where it has none; the numbers are ports and seconds.
	 */
	private static final Map<String, String> DEFAULTS = new LinkedHashMap<>();
	static {
		DEFAULTS.put("httpPort", "8080");
		DEFAULTS.put("shutdownPort", "8005");
		DEFAULTS.put("shutdownTimeout", "30");
		DEFAULTS.put(AUTO_SHUT_DOWN, null);
		DEFAULTS.put("contextPath", "");
		DEFAULTS.put("webAppRoot", null);
		DEFAULTS.put("workingDirectory", "embedded-tomcat");
		DEFAULTS.put("securePort", "0");
		DEFAULTS.put("ajpHttpPort", "0");
		DEFAULTS.put("ajpSecurePort", "0");
		DEFAULTS.put("keystoreFile", null);
		DEFAULTS.put("keystorePass", null);
		DEFAULTS.put("truststoreFile", null);
		DEFAULTS.put("truststorePass", null);
		DEFAULTS.put("keyAlias", null);
	}

	/**
	 * Starts as a copy of every default, so each getter gives the default, or null, for options
	 * not given.
	 */
	private final Map<String, String> values = new HashMap<>(DEFAULTS);
	private EmbeddedAction action = EmbeddedAction.start;
	private String errorMessage;

	public EmbeddedArgs(String[] args) {
		// Stops at the first error, so later arguments are not looked at.
		for (int i = 0; i < args.length && errorMessage == null; i++) {
			// An argument without the leading dashes is taken as an action; "stop --shutdownPort
			// 9005" gives action stop and port 9005.
			String name = args[i].startsWith("--") ? args[i].substring(2) : null;
			if (name == null) {
				errorMessage = parseAction(args[i]);
			} else if (!DEFAULTS.containsKey(name)) {
				errorMessage = String.format("Unknown option \"%s\".", args[i]);
			} else if (AUTO_SHUT_DOWN.equals(name)) {
				// Stored as "true" without consuming the next argument.
				values.put(name, "true");
			} else if (i + 1 == args.length) {
				errorMessage = String.format("The option \"%s\" needs a value.", args[i]);
			} else {
				// Consumes the next argument as the value even when it starts with dashes, so
				// "--contextPath --httpPort" stores "--httpPort" as the path.
				values.put(name, args[++i]);
			}
		}
		// Runs even after an argument error, but records its own message only when none is set
		// yet; "--httpPort abc" gives a message naming --httpPort and abc.
		for (String name : new String[] { "httpPort", "shutdownPort", "shutdownTimeout", "securePort", "ajpHttpPort", "ajpSecurePort" }) {
			try {
				Integer.parseInt(values.get(name));
			} catch (NumberFormatException e) {
				if (errorMessage == null) {
					errorMessage = String.format("The value of \"--%s\" is not a number: %s", name, values.get(name));
				}
			}
		}
		// Checked last and only for start, which is also the action when none is given.
		if (errorMessage == null && action == EmbeddedAction.start && values.get("webAppRoot") == null) {
			errorMessage = "The option \"--webAppRoot\" is needed to start.";
		}
	}

	private String parseAction(String arg) {
		for (EmbeddedAction candidate : EmbeddedAction.values()) {
			// Matches the enum name exactly, so "Stop" is an unknown action.
			if (candidate.name().equals(arg)) {
				action = candidate;
				return null;
			}
		}
		return String.format("Unknown action \"%s\".", arg);
	}

	public static void printUsage() {
		System.out.println("Usage: EmbeddedTomcat [start|stop|status] [--option value]...");
		for (Map.Entry<String, String> option : DEFAULTS.entrySet()) {
			String value = AUTO_SHUT_DOWN.equals(option.getKey()) ? "(no value: stops a running one first)"
					: "webAppRoot".equals(option.getKey()) ? "(needed to start)"
					: option.getValue() == null ? "" : "(default \"" + option.getValue() + "\")";
			// Names are padded to 17 characters so the descriptions line up.
			System.out.println(String.format("  --%-17s %s", option.getKey(), value));
		}
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public EmbeddedAction getAction() {
		return action;
	}

	public int getHttpPort() {
		return Integer.parseInt(values.get("httpPort"));
	}

	public int getShutdownPort() {
		return Integer.parseInt(values.get("shutdownPort"));
	}

	public int getShutdownTimeout() {
		return Integer.parseInt(values.get("shutdownTimeout"));
	}

	public boolean isAutoShutDown() {
		// True only when the flag was given, since its default is null.
		return values.get(AUTO_SHUT_DOWN) != null;
	}

	public String getContextPath() {
		return values.get("contextPath");
	}

	public String getWebAppRoot() {
		return values.get("webAppRoot");
	}

	public String getWorkingDirectory() {
		return values.get("workingDirectory");
	}

	public int getSecurePort() {
		return Integer.parseInt(values.get("securePort"));
	}

	public int getAjpHttpPort() {
		return Integer.parseInt(values.get("ajpHttpPort"));
	}

	public int getAjpSecurePort() {
		return Integer.parseInt(values.get("ajpSecurePort"));
	}

	public String getKeystoreFile() {
		return values.get("keystoreFile");
	}

	public String getKeystorePass() {
		return values.get("keystorePass");
	}

	public String getTruststoreFile() {
		return values.get("truststoreFile");
	}

	public String getTruststorePass() {
		return values.get("truststorePass");
	}

	public String getKeyAlias() {
		return values.get("keyAlias");
	}
}
