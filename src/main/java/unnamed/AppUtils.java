package unnamed;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Helpers shared by the screens: the app's one toast helper and the chip scan's folder list.
 */
public class AppUtils {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * @return the names of the folders at the top of external storage, sorted
     */
    public static List<String> getChipScanItems() {
        List<String> items = new ArrayList<>();
        File[] files = Environment.getExternalStorageDirectory().listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    items.add(file.getName());
                }
            }
        }
        Collections.sort(items);
        return items;
    }
}
