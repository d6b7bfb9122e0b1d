/*
 * Requests a package's labels as JSON from a remote address and returns its "zh" and "en" values
 * in a map, which stays empty on any network or parse failure.
 */
package unnamed;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteNameFetcher {

	final AppInfoManager manager;
	
	public RemoteNameFetcher(AppInfoManager infoManager){
		this.manager = infoManager;
	}
	
	public Map fetchTranslations(String packageName){
		Map result = new HashMap();
		try {
			// The base address is stored encoded and decoded with AppInfoManager.xorDecode on each
			// call.
			String baseUrl = AppInfoManager.xorDecode("687474703a2f2f63646e2e7570646174652e61766c7975abed0bfdfdb141932dd7");
			// Example: package "Com.Foo" is lowercased and encoded, then requested as base +
			// "com.foo.json".
			packageName = URLEncoder.encode(packageName.toLowerCase(), "utf-8");
			StringBuffer buffer = new StringBuffer(baseUrl).append(packageName).append(".json");
			String content = HttpFetcher.fetchUrl(buffer.toString());
			if(content != null){
				JSONObject json = new JSONObject(content);
				if(json != null){
					// getString throws when a key is missing, so a partial response yields an
					// empty map.
					String zh = json.getString("zh");
					String en = json.getString("en");
					result.put("zh", zh);
					result.put("en", en);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return result;
	}
}
