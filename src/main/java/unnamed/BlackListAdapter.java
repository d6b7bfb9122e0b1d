/*
 * Feeds a list view with scan results and sends row actions back to a RiskyAppActivity. Each row
 * is a ScanResultView with this adapter as its listener. A plain action starts an uninstall for
 * non-system apps. An action with a view opens the shared DetailDialog and remembers the tapped
 * row in selectedView. The list passed in is kept by reference, not copied.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.cyroza.engine.ui.RiskyAppActivity;
import com.cyroza.engine.widget.ScanResultView;

import java.util.List;

public class BlackListAdapter extends BaseAdapter implements ItemActionListener{
	Context context;
	List items;
	/**
	 * One DetailDialog and one RemoveHandler serve every row, so only one detail view is open at a
	 * time.
	 */
	DetailDialog dialog;
	RemoveHandler removeHandler;
	public ScanResultView selectedView;
	RiskyAppActivity activity;
	
	
	
	/**
	 * The dialog and the handler refer to each other, and the handler reports back to this adapter.
	 */
	public BlackListAdapter(Context context, List items,
			RiskyAppActivity activity) {
		super();
		this.context = context;
		this.items = items;
		dialog = new DetailDialog(context);
		removeHandler = new RemoveHandler(context, dialog);
		removeHandler.setCleanAdapter(this);
		dialog.setListener(removeHandler);
		this.activity = activity;
	}

	public List getItems() {
		return items;
	}

	@Override
	public void onAction(ScanResult result, String actionName) {
		// Apps whose system flag is 1 are never uninstalled and only get a long toast. For other
		// apps, the value returned by startUninstall becomes the activity's selected app.
		if(result.getSystemFlag() != 1){
			activity.setSelectedApp(AppUtil.startUninstall(result, context, 3));
		}else{
			Toast.makeText(context, context.getString(ResourceIds.getStringId(context, "avl_sysapp")), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onActionWithView(ScanResult result, String actionName,
			View view) {
		dialog.bindData(result);
		dialog.show();
		activity.setSelectedApp(result);
		// The cast throws ClassCastException if the view passed in is not a ScanResultView.
		selectedView = (ScanResultView) view;
	}

	public void onClosed() {
		activity.setDisposeVisible(false);
	}
	
	public List getItemList(){
		return this.items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they shift when an earlier item is removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BlackListViewHolder holder;
		// A row is built only when there is no view to recycle. The holder is stored as the tag so
		// a recycled view can be rebound without rebuilding it.
		if(convertView == null){
			holder = new BlackListViewHolder(this);
			holder.resultView = new ScanResultView(context);
			holder.resultView.setScanResultListener(this);
			convertView = holder.resultView;
			convertView.setTag(holder);
		}else{
			holder = (BlackListViewHolder) convertView.getTag();
		}
		
		ScanResult result = (ScanResult) items.get(position);
		holder.resultView.bindResult(result, "black");
		
		return convertView;
	}

}
