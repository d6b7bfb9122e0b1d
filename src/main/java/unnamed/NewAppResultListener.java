/*
 * onScanResult ignores its argument, so passing this listener discards every finding.
 */
package unnamed;

/**
 * Result listener of the new-app check: the "new install" dialog shows the risky app, and nothing
 * more is done with it.
 */
public class NewAppResultListener implements ResultListener {

    @Override
    public void onScanResult(ScanResult found) {
    }
}
