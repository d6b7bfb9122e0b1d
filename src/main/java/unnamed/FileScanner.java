/*
 * Scans a folder tree for known-bad files. scan walks it depth first, hashes each regular file
 * with MD5 and tells the callback whether that digest is in the signature set. The set is loaded
 * from the bundled list on the first hash and then cached in a static field for all instances.
 * countFiles gives the total up front, so a caller can show progress against the callback count.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Walks a folder and checks every file against the signature list: a file is infected when its
 * MD5 digest is in the asset signatures.txt (one hex digest a line, '#' starts a comment). The
 * list is read from the app's package through the class loader, so no Context is needed.
 */
public class FileScanner {

    private static final String SIGNATURES = "assets/signatures.txt";
    /**
     * Null until the first successful load; guarded by the class lock that getSignatures takes.
     */
    private static Set<String> signatures;

    /**
     * Reports every file below path through the callback, as complete and with its verdict. A
     * scan whose thread is interrupted (its task cancelled) stops at the next file.
     *
     * @return the paths of the files scanned
     */
    public ArrayList<String> scan(String path, FileScanCallback callback) {
        ArrayList<String> scanned = new ArrayList<>();
        walk(new File(path), callback, scanned);
        return scanned;
    }

    private void walk(File file, FileScanCallback callback, ArrayList<String> scanned) {
        // Checked before every file and folder, so a cancellation is seen within one file's
        // hashing time.
        if (Thread.currentThread().isInterrupted()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles returns null for unreadable folders, and those are skipped.
            if (children != null) {
                for (File child : children) {
                    walk(child, callback, scanned);
                }
            }
        } else if (file.isFile()) {
            scanned.add(file.getPath());
            callback.onFileScanned(file.getPath(), true, isInfected(file));
        }
    }

    /**
     * @return the number of files that {@link #scan} reports for path
     */
    public int countFiles(String path) {
        File file = new File(path);
        // Uses the same isFile test as walk, so the count matches the callbacks; it does not check
        // for interruption.
        if (file.isFile()) {
            return 1;
        }
        int count = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                count += countFiles(child.getPath());
            }
        }
        return count;
    }

    /**
     * @return whether the file's MD5 digest is in the signature list; an unreadable file is not
     */
    public static boolean isInfected(File file) {
        try (InputStream in = new FileInputStream(file)) {
            // A missing signature list also throws IOException, so every file then reads as clean.
            return getSignatures().contains(md5(in));
        } catch (IOException e) {
            return false;
        }
    }

    static String md5(InputStream in) throws IOException {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) != -1; ) {
            digest.update(buffer, 0, read);
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            // Writes two lower-case hex digits per byte, e.g. 0x0a becomes "0a", for 32 characters
            // in all.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static synchronized Set<String> getSignatures() throws IOException {
        if (signatures == null) {
            Set<String> loaded = new HashSet<>();
            InputStream in = FileScanner.class.getClassLoader().getResourceAsStream(SIGNATURES);
            if (in == null) {
                throw new IOException("missing " + SIGNATURES);
            }
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    // Trimmed and lower-cased so entries match md5's output whatever their spacing
                    // or case.
                    line = line.trim().toLowerCase();
                    if (!line.isEmpty() && !line.startsWith("#")) {
                        loaded.add(line);
                    }
                }
            }
            // Assigned only after the whole file is read, so a failed read leaves signatures null
            // and the next call tries again.
            signatures = loaded;
        }
        return signatures;
    }
}
