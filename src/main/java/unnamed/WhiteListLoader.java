/*
 * Background job that downloads the list from the checker's keyHashUrl and copies each package's
 * hash list into the checker's shared cache. It writes straight into checker.cache, so entries
 * appear one package at a time, and a failure partway leaves the packages already read in place.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Fills a WhiteListChecker's cache from its key-hash list: a JSON object whose "whitelist" member
 * maps each package name to the signing-key hashes that make it legitimate.
 */
class WhiteListLoader implements Runnable {

    final WhiteListChecker checker;

    WhiteListLoader(WhiteListChecker checker) {
        this.checker = checker;
    }

    @Override
    public void run() {
        try {
            String content = HttpFetcher.fetchUrl(checker.keyHashUrl);
            // A null download ends the run and leaves the cache unchanged.
            if (content == null) {
                return;
            }
            // The member is named by checker.whiteListKey; if it is missing, getJSONObject throws
            // JSONException and no package is loaded.
            JSONObject packages = new JSONObject(content).getJSONObject(checker.whiteListKey);
            for (Iterator<String> names = packages.keys(); names.hasNext(); ) {
                String name = names.next();
                JSONArray hashes = packages.getJSONArray(name);
                List<String> keys = new ArrayList<>();
                for (int i = 0; i < hashes.length(); i++) {
                    keys.add(hashes.getString(i));
                }
                // put replaces any earlier list for the same package, so a second run overwrites
                // entries rather than merging them.
                checker.cache.put(name, keys);
            }
        } catch (IOException | JSONException e) {
            // Errors are only printed; the checker gets no signal that loading failed.
            e.printStackTrace();
        }
    }
}
