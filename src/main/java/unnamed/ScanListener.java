/*
 * Callbacks the deep scan screen implements to follow one scan, from its start and file count
 * through each file and threat found to its finish, cancellation, stop or error.
 */
package unnamed;

/**
 * The deep scan screen's view of a running scan.
 */
public interface ScanListener {

    void onScanStart();

    /** @param count the number of files the scan will look at */
    void onProgress(int count);

    void onFileFound(String packageName, String path);

    void onVirusFound(int status, String filePath, String fileName);

    void onScanFinish();

    void onScanCancel();

    void onScanStop();

    void onError(String message);
}
