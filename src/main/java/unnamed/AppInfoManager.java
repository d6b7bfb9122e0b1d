/*
 * Fetches localized labels for packages on a pool of ten worker threads and hands each result back
 * through a handler. queueInfoLoad records the target in pending and submits an InfoFetchTask.
 * That task reads context and language, posts an InfoReadyTask through uiHandler and then removes
 * the target from pending. The listener set by setInfoListener receives the label, and the
 * language is resolved once at construction.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppInfoManager {

	Context context;
	ExecutorService executor;
	/**
	 * The no-argument Handler binds to the looper of the constructing thread, so the manager must
	 * be built on a thread that has one.
	 */
	Handler uiHandler = new Handler();
	InfoListener infoListener = null;
	SharedPreferences prefs;
	List pending;
	String language;

	public AppInfoManager(Context cxt){
		context = cxt;
		executor = Executors.newFixedThreadPool(10);
		pending = new ArrayList();
		prefs = cxt.getSharedPreferences("avl_conf", Context.MODE_PRIVATE);
		language = prefs.getString("language", "");
		// Only a stored value of exactly "zh" or "en" is kept; anything else, including the empty
		// default, falls back to the device locale, e.g. "zh" gives "zh" and "fr" gives "en".
		if(language.equals("zh") || language.equals("en")){

		} else {
			language = cxt.getResources().getConfiguration().locale.getLanguage();
			if(language.endsWith("zh")){
				language = "zh";
			} else {
				language = "en";
			}
		}

	}

	
	public void queueInfoLoad(Object target, View view, String packageName){
		// A target that is already pending is skipped, so only one fetch per target runs at a
		// time.
		if(!pending.contains(target)){
			InfoFetchTask task = new InfoFetchTask(this, target, view, packageName);
			// Marked pending before the fetch starts, since a quick fetch removes it again.
			pending.add(target);
			executor.submit(task);
		}
	}
	
	public void setInfoListener(InfoListener listener){
		this.infoListener = listener;
	}
	
	/**
	 * Parses src as hexadecimal, XORs it with a fixed key and turns the resulting bytes into a
	 * string in the platform charset; null, empty or unparseable input gives "".
	 */
	public static final String xorDecode(String src) {
		if(src == null){
			return "";
		} else if (src.length() == 0){
			return "";
		}
		
		BigInteger key = new BigInteger("0933910847463829232312312");
		
		String result = "";
		try{
			BigInteger value = new BigInteger(src, 16);
			BigInteger his = value.xor(key);
			byte[] arr = his.toByteArray();
			result = new String(arr);	
		} catch(Exception e){}
		return result;
	}
}
