/*
 * Callback that receives an update's result as a bare int code.
 */
package unnamed;

/**
 * Told the raw result code of an update.
 */
public interface ProgressListener {

    void onResult(int event);
}
