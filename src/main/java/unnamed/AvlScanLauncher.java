/*
 * Forwards both calls to one shared LogWriter's log method, with null for startScan and the
 * caller's string for startScanAt.
 */
package unnamed;

import android.content.Context;

public class AvlScanLauncher
{

    static final LogWriter logWriter = new LogWriter();
    
    public static void startScan(Context context, int i)
    {
        logWriter.log(context, i, null);
    }
    
    public static void startScanAt(Context context, int i, String s)
    {
        logWriter.log(context, i, s);
    }

}
