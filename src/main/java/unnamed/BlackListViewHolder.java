/*
 * Holds a row's ScanResultView, stored as its tag so BlackListAdapter rebinds recycled rows.
 */
package unnamed;

import com.cyroza.engine.widget.ScanResultView;

class BlackListViewHolder{
	ScanResultView resultView;
	final BlackListAdapter adapter;
	
	BlackListViewHolder(BlackListAdapter adapter){
		super();
		this.adapter = adapter;
	}
}
