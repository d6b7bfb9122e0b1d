/*
 * Returns one shared BackupStore, and on every call first hands the context to the ServiceManager
 * singleton's init.
 */
package unnamed;

import android.content.Context;

/**
 * Hands out the app's account client, with the server's address read from the context.
 */
public class BackupStoreProvider {

    private static final BackupStore STORE = new BackupStore();

    public static BackupStore getStore(Context context) {
        ServiceManager.getInstance().init(context);
        return STORE;
    }
}
