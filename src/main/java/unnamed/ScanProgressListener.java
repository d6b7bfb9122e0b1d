/*
 * One-method callback that a ScanProgressDialog calls from show when its scan starts.
 */
package unnamed;

/**
 * Told by a {@link ScanProgressDialog} when the scan it shows starts.
 */
public interface ScanProgressListener {

    void onScanStart();
}
