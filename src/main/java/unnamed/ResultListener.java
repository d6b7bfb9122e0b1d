/*
 * Callback through which the scan engine passes each ScanResult to its caller, one call per
 * result.
 */
package unnamed;

/**
 * Told each scan result as the engine reports it.
 */
public interface ResultListener {

    void onScanResult(ScanResult result);
}
