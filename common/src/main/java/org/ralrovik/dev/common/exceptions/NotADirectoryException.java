/*
 * Checked I/O exception whose message quotes an absolute path reported as not a directory.
 */
package org.ralrovik.dev.common.exceptions;

import java.io.File;
import java.io.IOException;

public class NotADirectoryException extends IOException
{
	public NotADirectoryException(File dir)
	{
		super(String.format("The path \"%s\" is not a directory.", dir.getAbsolutePath()));
	}
}
