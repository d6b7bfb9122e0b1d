package unnamed;

import java.util.List;

/**
 * Holds what one screen hands to the next, for the whole process.
 */
public class ApiResponseHolder {

    private static final ApiResponseHolder INSTANCE = new ApiResponseHolder();

    /** Folders chosen on the chip scan screen, read by its progress screen. */
    private List scanList;

    public static ApiResponseHolder getInstance() {
        return INSTANCE;
    }

    public List getScanList() {
        return scanList;
    }

    public void setScanList(List scanList) {
        this.scanList = scanList;
    }
}
