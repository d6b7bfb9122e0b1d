/*
 * Checks FileScanner on real files in a JUnit temporary folder: isInfected compares a file's
 * digest with a list, and scan walks a folder tree, reporting each file to a callback with its
 * path, a completion flag and the infected result, then returns the paths.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileScannerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void onlyAFileWhoseDigestIsListedIsInfected() throws Exception {
        assertTrue(FileScanner.isInfected(TestSupport.write(folder.newFile("eicar.com"), TestSupport.EICAR)));
        // A single trailing space changes the digest, so content close to a listed file is not
        // flagged.
        assertFalse(FileScanner.isInfected(TestSupport.write(folder.newFile("near.com"), TestSupport.EICAR + " ")));
        // A path that does not exist yields false rather than an exception.
        assertFalse(FileScanner.isInfected(new File(folder.getRoot(), "missing")));
    }

    @Test
    public void scanReportsEveryFileBelowTheFolderAndCountMatches() throws Exception {
        File root = folder.newFolder("root");
        TestSupport.write(new File(root, "a.txt"), "a");
        TestSupport.write(new File(root, "sub/b.txt"), TestSupport.EICAR);
        TestSupport.write(new File(root, "sub/deeper/c.txt"), "c");
        // An empty subfolder adds nothing, so only the three files, at depths one to three, are
        // counted.
        new File(root, "empty").mkdirs();

        List<String> infected = new ArrayList<>();
        List<String> reported = new ArrayList<>();
        List<String> scanned = new FileScanner().scan(root.getPath(), (path, complete, isInfected) -> {
            reported.add(path);
            if (isInfected) {
                infected.add(path);
            }
        });

        assertEquals(3, scanned.size());
        // The callback sees the files in the same order as the returned list, and countFiles
        // agrees with scan on the total.
        assertEquals(scanned, reported);
        assertEquals(3, new FileScanner().countFiles(root.getPath()));
        assertEquals(1, infected.size());
        assertTrue(infected.get(0).endsWith("b.txt"));
    }
}
