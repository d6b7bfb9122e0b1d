/*
 * Callback of a database update check: it receives the offered versions as one string, or a
 * cancellation.
 */
package unnamed;

/**
 * Told the outcome of an update check: the versions on offer, or that the check was cancelled.
 */
public interface UpdateCallback {

    void onUpdateResult(String versions);

    void onCancel();
}
