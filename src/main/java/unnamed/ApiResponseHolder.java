package unnamed;

import java.util.List;

/**
 * Holds what one screen hands to the next, for the whole process.
 */
public class ApiResponseHolder {

    private static final ApiResponseHolder INSTANCE = new ApiResponseHolder();

    /** Folders chosen on the chip scan screen, read by its progress screen. */
    private List scanList;
    /** The app's server's message in its last answer. */
    private String serverMessage;
    /** Whether the image backup service is uploading; set on its worker thread. */
    private volatile boolean backupRunning;

    public static ApiResponseHolder getInstance() {
        return INSTANCE;
    }

    public List getScanList() {
        return scanList;
    }

    public void setScanList(List scanList) {
        this.scanList = scanList;
    }

    public String getServerMessage() {
        return serverMessage;
    }

    public void setServerMessage(String serverMessage) {
        this.serverMessage = serverMessage;
    }

    public boolean isBackupRunning() {
        return backupRunning;
    }

    public void setBackupRunning(boolean backupRunning) {
        this.backupRunning = backupRunning;
    }
}
