/*
 * Caches a whitelist row's name, content, button and icon views so that WhiteListAdapter looks
 * them up once per inflated row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.cyroza.engine.widget.ResolveButton;

class WhiteListHolder {
	
	final WhiteListAdapter adapter;
	
	WhiteListHolder(WhiteListAdapter adapter){
		this.adapter = adapter;
	}
	
	TextView nameView;
	TextView contentView;
	ResolveButton actionButton;
	ImageView iconView;
}
