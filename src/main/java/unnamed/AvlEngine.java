/*
 * Prepares a native library and exposes its entry points. initialize builds the HTTP user agent,
 * extracts the library into the app's private "avl" directory, loads it, passes it the directory,
 * app key and SDK level, installs a license and finally runs a package check. The static loaded
 * flag makes later calls return 0 once one call has succeeded. readAppKey supplies the manifest
 * key to both native calls that take one. The remaining native methods are implemented in the
 * library.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class AvlEngine {
	
	/**
	 * Name of the manifest meta-data entry that readAppKey reads.
	 */
	final private String appKeyName = "AVL_OPENSDK_APPKEY";

    /**
     * Shared by all instances: 1 after an initialize that ended with no negative code, otherwise
     * 0, which lets a later call retry.
     */
    private static int loaded = 0;
    
    /**
     * Builds "Open Scanner(<package>,<app info>)-<manufacturer>(<model>,<release>,<abi>)" and
     * stores it in the shared AvlHttpUtil.userAgent.
     */
    private void buildLoadInfo(Context context){
    	StringBuilder info = new StringBuilder();
		String appInfo = AppUtil.getAppInfo(context);
		info.append("Open Scanner").append("(")
    	.append(context.getPackageName()).append(",")
    	.append(appInfo).append(")");
		
		info.append("-").append(Build.MANUFACTURER).append("(").append(Build.MODEL).append(",")
		.append(Build.VERSION.RELEASE).append(",").append(Build.CPU_ABI).append(")");

		AvlHttpUtil.userAgent = info.toString();
    }
    public AvlEngine(){}

    /**
     * Returns 0 without loading anything while libDir is null, and -2 when load fails, such as
     * with the UnsatisfiedLinkError of a missing or corrupt file.
     */
    public int loadLibrary(){
    	int error = 0;
    	try{
	    	if (libDir != null){
	    		// libDir already ends with "/" as initialize sets it, so plain concatenation gives
	    		// the file path.
	    		System.load(libDir + "libavla.so");	    		
	    	}
    	}catch(Exception | UnsatisfiedLinkError e){
    		System.out.println("Load (libavla.so) failed");
    		error = -2;
    	}
    	return error;
    }

    /**
     * Null until initialize sets it, which keeps loadLibrary from loading anything before then.
     */
    public  String libDir;
    
    /**
     * Returns 0 on success, -1 if the library could not be extracted,
     * -2 if it could not be loaded and -3 if the integrity check fails.
     */
    public int initialize(Context cxt){
    	int error = 0;
    	
    	// Once loaded, all work is skipped, including rebuilding the user agent.
    	if (loaded == 1) return 0;
    	
        buildLoadInfo(cxt);

        this.libDir = cxt.getDir("avl", Context.MODE_PRIVATE).getAbsolutePath() + "/";

        if (AvlLibraryLoader.unzipAvla(cxt, "avla", this.libDir)){
        	error = loadLibrary();
        	// The native setup and license install run only after a successful load, because they
        	// need the library.
        	if (error == 0) {
        		String appKey = readAppKey(cxt); 
        		a(this.libDir, appKey, android.os.Build.VERSION.SDK_INT);
        		AvlLibraryLoader.installLicense(cxt, this.libDir);
        	}
        } else {
        	error = -1;
        }
        
        // The check runs whatever the earlier outcome, and a result of 0 replaces any earlier code
        // with -3.
        if(checkPackageIntegrity(cxt) == 0) {
        	error = -3;
        }
    	
        // Example: extraction and load succeed but the check returns 0, so error is -3 and loaded
        // stays 0.
        if (error < 0)
        	loaded = 0;
        else
        	loaded = 1;

        return error;
    }
    
    private int checkPackageIntegrity(Context cxt) {
		String appKey = readAppKey(cxt);
		String packageName = cxt.getPackageName();
		int ret = a(cxt.getPackageCodePath(), packageName, appKey);
		return ret;
	}

	private String readAppKey(Context cxt) {
    	String appKey = null;
    	PackageManager packageManager = cxt.getPackageManager();
    	ApplicationInfo info;
		try {
			info = packageManager.getApplicationInfo(cxt.getPackageName(), PackageManager.GET_META_DATA);
			// A failed package lookup is caught and the method returns null.
			appKey = info.metaData.getString(appKeyName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
    	return appKey;
    }

    /**
     * Copies the licence files the APK carries under assets/avl/ into dir (which ends with a
     * separator), as dir + "avl/...". An APK that cannot be read, or has none, leaves dir as it is.
     */
    public void extractLicense(String apk, String dir) {
        try (ZipFile zip = new ZipFile(apk)) {
            for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = entries.nextElement();
                // Only files under assets/avl/ are copied; directory entries are skipped because
                // mkdirs creates the parents.
                if (entry.isDirectory() || !entry.getName().startsWith("assets/avl/")) {
                    continue;
                }
                // Stripping "assets/" keeps the "avl/" prefix: entry "assets/avl/x.lic" is written
                // to dir + "avl/x.lic".
                File target = new File(dir + entry.getName().substring("assets/".length()));
                target.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry);
                     OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    // Copies in 8 KB chunks until read returns -1; try-with-resources closes both
                    // streams for each entry.
                    for (int read; (read = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        } catch (IOException e) {
            System.out.println("No licence extracted from " + apk);
        }
    }

    /**
     * Called by initialize with the library directory, manifest key and SDK level; its result is
     * ignored.
     */
    private native int a(String libDir, String appKey, int sdkVersion);

    /**
     * Used by checkPackageIntegrity; initialize treats a return of 0 as failure.
     */
    private native int a(String codePath, String packageName, String appKey);

    public native int a(Context cxt, Handler handler, int scanLevel);

    public native int a(Handler handler);

    public native int a(String key, String value);

    public native String a(String filePath);

    public native String a(String filePath, int filter);

    public native int b(Handler handler);

    public native String b();

    public native String b(String filePath, int filter);

    public native String c();

    public native int d();

    public native int e();

    public native int f();

}
