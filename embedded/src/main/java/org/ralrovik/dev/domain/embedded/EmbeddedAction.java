package org.ralrovik.dev.domain.embedded;

/**
 * What the embedded launcher is asked to do, as named on its command line.
 */
public enum EmbeddedAction {
	/**
	 * EmbeddedArgs matches these names exactly and with case, against command-line words.
	 */
	start, stop, status
}
