/*
 * Handles removal messages for two lists on its thread: what 2 removes a ScanResult from the
 * result adapter, and what 4 removes one from the clean adapter. Each case calls onClosed when the
 * list empties and attaches a listener that refreshes the list after the selected row's removal
 * animation. Either case is skipped while its adapter is unset, and both dismiss the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.List;

public class RemoveHandler extends Handler {

	Dialog dialog;
	ScanResultExpandableAdapter resultAdapter;
	BlackListAdapter cleanAdapter;
	Context context;
	
	public RemoveHandler(Context context, Dialog dialog){
		this.dialog = dialog;
		this.context = context;
	}
	
	public void setResultAdapter(ScanResultExpandableAdapter adapter){
		this.resultAdapter = adapter;
	}
	
	public void setCleanAdapter(BlackListAdapter adapter){
		this.cleanAdapter = adapter;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what){
		case 2:
			if(resultAdapter != null){
				ScanResult item = (ScanResult) msg.obj;
				List<ScanResult> items = resultAdapter.getItems();
				// ScanResult does not override equals, so only the same instance is removed.
				items.remove(item);
				if(items.size() == 0){
					resultAdapter.onClosed();
				}
				if(resultAdapter.selectedView != null)
					resultAdapter.selectedView.getRemoveAnimation().setAnimationListener(new ResultRemoveAnimListener(this));
			}
			
			// The dialog is dismissed even when no adapter has been set.
			dialog.dismiss();
			break;
		case 4:
			if(cleanAdapter != null){
				ScanResult item = (ScanResult) msg.obj;
				List<ScanResult> items = cleanAdapter.getItemList();
				items.remove(item);
				if(items.size() == 0){
					cleanAdapter.onClosed();
				}
				
				if(cleanAdapter.selectedView != null)
					cleanAdapter.selectedView.getRemoveAnimation().setAnimationListener(new CleanRemoveAnimListener(this));
			}
			dialog.dismiss();
			break;
		}
	}

}
