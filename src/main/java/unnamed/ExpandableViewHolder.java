/*
 * Holds a header's or row's ScanResultView, so ScanResultExpandableAdapter can rebind recycled
 * views.
 */
package unnamed;

import com.cyroza.engine.widget.ScanResultView;

class ExpandableViewHolder{
	ScanResultView resultView;
	final ScanResultExpandableAdapter adapter;
	
	ExpandableViewHolder(ScanResultExpandableAdapter adapter){
		this.adapter = adapter;
	}
}
