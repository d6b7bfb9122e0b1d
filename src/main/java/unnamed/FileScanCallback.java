package unnamed;

/**
 * Told of every file or app that a scanner has looked at.
 */
public interface FileScanCallback {

    /**
     * @param filePath   the file, or the app's APK, just scanned
     * @param isComplete whether it counts as scanned
     * @param isInfected whether its digest is in the signature list
     */
    void onFileScanned(String filePath, boolean isComplete, boolean isInfected);
}
