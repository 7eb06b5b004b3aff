package org.ralrovik.dev.common;

import java.io.File;
import java.io.IOException;

import org.ralrovik.dev.common.exceptions.FileOperationException;
import org.ralrovik.dev.common.exceptions.NotADirectoryException;

public final class IoUtils {

    /**
     * Makes the directory with every missing parent; an existing directory is left as it is.
     */
    public static void createPath(File dir) throws IOException {
        // Checked first, since mkdirs on an existing file returns false and would give only the
        // less specific create-path error.
        if (dir.exists() && !dir.isDirectory()) {
            throw new NotADirectoryException(dir);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new FileOperationException(dir, "create path");
        }
    }

    private IoUtils() {
    }
}
