/*
 * Drives an expandable list of scan results with at most two groups. Black entries in items form
 * one group. The risky group is a single row whose header shows riskyCount. When items is empty
 * but riskyCount is positive, the risky group takes position 0, and with neither there are no
 * groups. Every header and row is a ScanResultView with this adapter as listener. A tap on a black
 * row opens the shared DetailDialog, and a tap on the risky row starts RiskyAppActivity for a
 * result. Group count, child counts, getChild and both view methods all branch on items.size() and
 * riskyCount, so those two must agree with what the list shows.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Toast;

import com.cyroza.engine.ui.ResultActivity;
import com.cyroza.engine.ui.RiskyAppActivity;
import com.cyroza.engine.widget.ScanResultView;

import java.util.List;

public class ScanResultExpandableAdapter extends BaseExpandableListAdapter
implements ItemActionListener{
	List items;
	Context context;
	/**
	 * Sets whether the risky group exists and the number in its title. That group always has
	 * exactly one row, whatever the count.
	 */
	int riskyCount;
	RemoveHandler removeHandler;
	DetailDialog dialog;
	ResultActivity activity;
	int blackColor;
	int riskyColor;
	int blackTitleColor;
	int riskyTitleColor;
	public ScanResultView selectedView;
	
	public ScanResultExpandableAdapter(List items, int riskyCount, Context context, ResultActivity activity) {
		super();
		this.items = items;
		this.riskyCount = riskyCount;
		this.context = context;
		// Colors are looked up by name once and stored as color values, so the view methods only
		// apply stored values.
		int riskyTitleColorId = ResourceIds.getColorId(context, "avl_result_title_risky_coloer");
		int blackTitleColorId = ResourceIds.getColorId(context, "avl_result_title_black_coloer");
		int riskyColorId = ResourceIds.getColorId(context, "avl_risky_color");
		int blackColorId = ResourceIds.getColorId(context, "avl_black_color");
		riskyColor = context.getResources().getColor(riskyColorId);
		blackColor = context.getResources().getColor(blackColorId);
		riskyTitleColor = context.getResources().getColor(riskyTitleColorId);
		blackTitleColor = context.getResources().getColor(blackTitleColorId);
		this.activity = activity;
		// The dialog and the handler refer to each other, and the handler reports back to this
		// adapter.
		dialog = new DetailDialog(context);
		removeHandler = new RemoveHandler(context, dialog);
		removeHandler.setResultAdapter(this);
		dialog.setListener(removeHandler);
	}

	public List getItems() {
		return items;
	}

	/**
	 * Only stores the count. Headers and groups change only once the list is refreshed, for
	 * example through notifyDataSetChanged.
	 */
	public void setRiskyCount(int riskyCount) {
		this.riskyCount = riskyCount;
	}

	@Override
	public void onAction(ScanResult result, String actionName) {
		// System apps (flag 1) only get a toast. Every other app goes to the uninstall screen.
		if(result.getSystemFlag() != 1){
			activity.setSelectedApp(AppUtil.startUninstall(result, context, activity.requestRemove));
		}else{
			Toast.makeText(context, context.getString(ResourceIds.getStringId(context, "avl_sysapp")), Toast.LENGTH_LONG).show();
		}
		
	}

	@Override
	public void onActionWithView(ScanResult result, String actionName,
			View view) {
		// Only a "black" action opens the detail dialog and records the selected app and row. Any
		// other action name starts RiskyAppActivity with requestRiskyList. That path casts context
		// to Activity, so it throws if context is not one.
		if(actionName.equals("black")){
			dialog.bindData(result);
			dialog.show();
			activity.setSelectedApp(result);
			selectedView = (ScanResultView) view;
		}else{
		//点击危险<跳转至危险页>
			Intent intent = new Intent(context,RiskyAppActivity.class);
			((Activity)context).startActivityForResult(intent, activity.requestRiskyList);
		}
	}

	/**
	 * Hides the ResultActivity's dispose control.
	 */
	public void onClosed() {
		activity.setDisposeVisible(false);
	}
	
	/**
	 * Follows the same branches as getChildrenCount. Example: with 3 items and riskyCount 2, group
	 * 0 child 1 gives items.get(1), while group 1 child 0 gives the Integer 1, not a ScanResult.
	 * With no items and riskyCount 0 the Integer 0 is returned.
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		Object object = null;
		if(items.size() > 0 && groupPosition == 0){
			object =  items.get(childPosition);
		}else if(items.size() == 0 && riskyCount == 0){
			object = 0;
		}else{
			object = 1;
		}
		return object;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are unique within a group but repeat across groups. hasStableIds returns
		// false, so the list does not treat them as stable.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		ExpandableViewHolder holder;
		if(convertView == null){
			holder = new ExpandableViewHolder(this);
			holder.resultView = new ScanResultView(context);
			holder.resultView.setScanResultListener(this);
			convertView = holder.resultView;
			convertView.setTag(holder);
		}else{
			holder = (ExpandableViewHolder) convertView.getTag();
		}
		
		//当前列表没有黑名单结果 或者浏览至第二组列表<显示危险结果>
		if((items.size() == 0 && riskyCount > 0) || groupPosition == 1){
			// The risky row binds a new, empty ScanResult with the "risky" label, so it shows no
			// single app. Example: with 0 items and riskyCount 4, group 0 child 0 takes this
			// branch.
			holder.resultView.bindResult(new ScanResult(), "risky");
			holder.resultView.setTitleColor(riskyTitleColor);
		}else{
			//否则显示黑名单结果
			ScanResult result = (ScanResult) items.get(childPosition);
			holder.resultView.bindResult(result, "black");
			holder.resultView.setTitleColor(blackTitleColor);
		}
		
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		//黑名单项数
		int childrenCount = 0;
		// Example: with 3 items and riskyCount 5, group 0 has three children and group 1 has one.
		// With 0 items and riskyCount 5, group 0 has one child. With 0 items and riskyCount 0, it
		// has none.
		if(items.size() > 0 && groupPosition == 0){
			childrenCount = items.size();
		}else if(items.size() == 0 && riskyCount == 0){
			childrenCount = 0;
		}else{
			childrenCount = 1;
		}
		
		return childrenCount;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupPosition;
	}

	@Override
	public int getGroupCount() {
		// Example: 0 items with riskyCount 7 keeps the default 1, a lone risky group. 2 items with
		// riskyCount 0 also gives 1, the black group.
		int groupCount = 1;
		if(riskyCount > 0 && items.size() > 0){
			//扫描结果有 风险列表 和 黑名单列表
			groupCount = 2;
		}else if(riskyCount == 0 && items.size() == 0){
			//扫描结果没有风险列表和黑名单列表
			groupCount = 0;
		}
		//扫描结果只有 风险列表  或  黑名单列表
		return groupCount;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ExpandableViewHolder holder;
		if(convertView == null){
			holder = new ExpandableViewHolder(this);
			holder.resultView = new ScanResultView(context);
			holder.resultView.setScanResultListener(this);
			convertView = holder.resultView;
			convertView.setTag(holder);
		}else{
			holder = (ExpandableViewHolder) convertView.getTag();
		}
		
		// Headers reuse ScanResultView with only the title and divider shown and the content part
		// hidden.
		holder.resultView.setTitleVisible(true);
		holder.resultView.setContentVisible(false);
		holder.resultView.setDividerVisible(true);
		
		// Titles append the count in parentheses. Example: a black group of 3 items reads as the
		// avl_black text followed by (3).
		if(groupPosition == 0 && items.size() > 0){
			holder.resultView.setTitleText(context.getString(ResourceIds.getStringId(context, "avl_black")) + "(" + items.size() + ")");
			holder.resultView.setTitleIcon(ResourceIds.getDrawableId(context, "avl_black_list_icon"));
			holder.resultView.setTitleColor(blackTitleColor);
			holder.resultView.setTitleTextColor(blackColor);
		}else if(groupPosition == 0 && items.size() == 0 && riskyCount > 0){
			holder.resultView.setTitleText(context.getString(ResourceIds.getStringId(context, "avl_risky"))+"("+riskyCount+")");
			holder.resultView.setTitleIcon(ResourceIds.getDrawableId(context, "avl_risky_list_icon"));
			holder.resultView.setTitleColor(riskyTitleColor);
			holder.resultView.setTitleTextColor(riskyColor);
		}else if(groupPosition == 1 && riskyCount > 0){
			holder.resultView.setTitleText(context.getString(ResourceIds.getStringId(context, "avl_risky"))+"("+riskyCount+")");
			holder.resultView.setTitleIcon(ResourceIds.getDrawableId(context, "avl_risky_list_icon"));
			holder.resultView.setTitleColor(riskyTitleColor);
			holder.resultView.setTitleTextColor(riskyColor);
		}else{
			// This branch runs when no title case matches, for example group 1 while riskyCount is
			// 0. The view is returned with whatever title it already had, and the list is asked to
			// refresh.
			this.notifyDataSetChanged();
		}

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning false keeps the list's own child selection off, so row taps are handled only
		// through the ScanResultView listener.
		return false;
	}

}
