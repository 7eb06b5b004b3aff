package org.ralrovik.dev.domain.embedded;

/**
 * Whether something listens on the shutdown port; the exit code of the status action.
 */
public enum EmbeddedStatus {

	/**
	 * Exit code 0 for online and 1 for offline, so a script can test the result of the status
	 * action.
	 */
	online(0), offline(1);

	private final int exitCode;

	EmbeddedStatus(int exitCode) {
		this.exitCode = exitCode;
	}

	public boolean isOnline() {
		return this == online;
	}

	public boolean isOffline() {
		return this == offline;
	}

	public int getExitCode() {
		return exitCode;
	}
}
