/*
 * Keeps a map from package name to a list of accepted hashes and reports a result as whitelisted
 * when the engine's hash of its path is in that list. While cache is empty, load hands this
 * checker to a WhiteListLoader on a single background thread.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WhiteListChecker {
	
	final String keyHashUrl = "https://update.scanner-vendor.example/keyhash.json";
	final String whiteListKey = "whitelist";
	ExecutorService executor = Executors.newSingleThreadExecutor();
	HashMap cache = new HashMap();
	Context context;
	
	/**
	 * return 0 : non 1 : whitelist
	 */
	public int checkWhiteList(ScanResult result){
		int ret = 0;
		
		// Returns 0 while the engine is absent or cache is still empty.
		if(result != null && AvlScanner.engine != null){
			if(cache != null && cache.size()>0){
				String pkg = result.getPackageName();
				List keys = (List)cache.get(pkg);
				String hash = AvlScanner.engine.a(result.getScanPath());
				if (keys != null){
					if(hash != null && keys.contains(hash)){
						ret = 1;
					}
				}	
			}

					
		}
		return ret;
	}
	

	public void load(Context cxt){
		if(cache.size() == 0){
			context = cxt;
			WhiteListLoader loader = new WhiteListLoader(this);
			executor.execute(loader);
		}
	}
	
}
