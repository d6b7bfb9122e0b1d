/*
 * Removes a whitelisted app: deletes its package from the database, drops it from the adapter's
 * list and refreshes, and calls hideDispose when the list becomes empty.
 */
package unnamed;

import android.view.View;

class RemoveClickListener implements View.OnClickListener {

	final WhiteListAdapter adapter;
	final ScanResult item;
	
	RemoveClickListener(WhiteListAdapter adapter, ScanResult item){
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		ScanResultDbHelper helper = new ScanResultDbHelper(adapter.context);
		helper.removeWhiteListItem(item.getPackageName());
		helper.close();
		adapter.items.remove(item);
		adapter.notifyDataSetChanged();
		if(adapter.items.size() == 0){
			adapter.activity.hideDispose();
		}
	}
	
}
