/*
 * Holds at most one ScanProgressListener between show and dismiss; show stores the listener and
 * calls its onScanStart at once, so the start is reported only through show.
 */
package unnamed;

/**
 * Progress of a running scan. The scan tasks make one without a window; it tells its listener
 * when the scan starts and lets go of it when dismissed.
 */
public class ScanProgressDialog {

    private ScanProgressListener listener;

    public void setListener(ScanProgressListener listener) {
        this.listener = listener;
    }

    public void show(ScanProgressListener listener) {
        setListener(listener);
        listener.onScanStart();
    }

    public void dismiss() {
        // Clearing the reference lets the listener be collected after the scan; a later show sets
        // a new one.
        listener = null;
    }
}
