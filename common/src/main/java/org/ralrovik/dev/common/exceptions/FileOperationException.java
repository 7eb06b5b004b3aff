/*
 * Checked I/O exception whose message quotes the failed operation's name and then the file's
 * absolute path.
 */
package org.ralrovik.dev.common.exceptions;

import java.io.File;
import java.io.IOException;

public class FileOperationException extends IOException
{
	public FileOperationException(File file, String operation)
	{
		super(String.format("The operation \"%s\" failed for the path \"%s\".", operation, file.getAbsolutePath()));
	}
}
