/*
 * Static facade over one shared WhiteListChecker: initWhiteList starts its background load and
 * checkWhiteList queries it.
 */
package unnamed;

import android.content.Context;

public class WhiteList {
	
	static WhiteListChecker checker = new WhiteListChecker();
	
	public static int checkWhiteList(ScanResult result){
		return checker.checkWhiteList(result);
	}

	/**
	 * 预加载
	 */
	public static void initWhiteList(Context cxt){
		checker.load(cxt);
	}

}
