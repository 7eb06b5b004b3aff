/*
 * Checked I/O exception whose message quotes an absolute path reported as not a file.
 */
package org.ralrovik.dev.common.exceptions;

import java.io.File;
import java.io.IOException;

public class NotAFileException extends IOException
{
	public NotAFileException(File file)
	{
		super(String.format("The path \"%s\" is not a file.", file.getAbsolutePath()));
	}
}
