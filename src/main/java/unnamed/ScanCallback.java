/*
 * Callback through which a scan-engine database update reports its progress and its final event
 * code.
 */
package unnamed;

/**
 * Told how a database update of the scan engine goes: the download has started, then its result
 * (positive done, 0 or negative failed).
 */
public interface ScanCallback {

    void onFinished();

    void onResult(int event);
}
