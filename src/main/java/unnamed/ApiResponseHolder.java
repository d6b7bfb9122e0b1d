/*
 * One process-wide instance holds values that one screen or server call leaves for another to
 * read: the chosen scan list, the server's last message and user id, the push id and the backup
 * flag. The fields are plain, with no locking except the volatile backup flag, so a reader sees
 * whatever was set last, and null or false before anything is set.
 */
package unnamed;

import java.util.List;

/**
 * Holds what one screen hands to the next, for the whole process.
 */
public class ApiResponseHolder {

    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final ApiResponseHolder INSTANCE = new ApiResponseHolder();

    /** Folders chosen on the chip scan screen, read by its progress screen. */
    private List scanList;
    /** The app's server's message in its last answer. */
    private String serverMessage;
    /** Whether the image backup service is uploading; set on its worker thread. */
    private volatile boolean backupRunning;

    /** The push registration id, null until the push service gives one. */
    private String registrationId;
    /** The user id in the app's server's last account answer. */
    private String userId;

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

    /**
     * The volatile write makes the new state visible to other threads at their next read.
     */
    public void setBackupRunning(boolean backupRunning) {
        this.backupRunning = backupRunning;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
