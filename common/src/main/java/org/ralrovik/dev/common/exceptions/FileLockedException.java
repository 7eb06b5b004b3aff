/*
 * Checked I/O exception whose message quotes the absolute path of a file reported as locked.
 */
package org.ralrovik.dev.common.exceptions;

import java.io.File;
import java.io.IOException;

public class FileLockedException extends IOException
{
	public FileLockedException(File file)
	{
		super(String.format("The file \"%s\" is locked.", file.getAbsolutePath()));
	}
	
}
