/*
 * Checks createPath against a fresh temporary folder: nested missing directories are made, a
 * second call on the same path succeeds, and a path that is an ordinary file is refused.
 */
package org.ralrovik.dev.common;

import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.ralrovik.dev.common.exceptions.NotADirectoryException;

public class IoUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void createsNestedFoldersAndKeepsExistingOnes() throws Exception {
        File dir = new File(folder.getRoot(), "work/tomcat/base");
        IoUtils.createPath(dir);
        // The second call meets an existing directory and must not throw.
        IoUtils.createPath(dir);
        assertTrue(dir.isDirectory());
    }

    @Test(expected = NotADirectoryException.class)
    public void refusesAPathThatIsAFile() throws Exception {
        IoUtils.createPath(folder.newFile("work"));
    }
}
