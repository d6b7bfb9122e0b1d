/*
 * List adapter showing whitelisted ScanResult items with a name, description, icon and remove
 * button. Rows are inflated from the "avl_whitelist_item" layout, looked up by name, and keep a
 * WhiteListHolder as their view tag. Each bind attaches a RemoveClickListener that edits both
 * items and the database. items is the caller's list, shared with that listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyroza.engine.ui.WhiteListActivity;
import com.cyroza.engine.widget.ResolveButton;

import java.util.List;

public class WhiteListAdapter extends BaseAdapter {

	List items;
	WhiteListActivity activity;
	Context context;
	/**
	 * Holds the holder bound most recently; getView reassigns it on every call.
	 */
	WhiteListHolder holder;
	
	public WhiteListAdapter (Context cxt, List data, WhiteListActivity activity){
		this.items = data;
		this.context = cxt;
		this.activity = activity;
	}
	
	public void initHolder(WhiteListHolder holder, View convertView){
		holder.nameView = (TextView)convertView.findViewById(ResourceIds.getViewId(context,"w_item_name"));
		holder.contentView =  (TextView)convertView.findViewById(ResourceIds.getViewId(context,"w_item_content"));
		holder.actionButton = (ResolveButton)convertView.findViewById(ResourceIds.getViewId(context, "w_item_btn"));
		holder.iconView = (ImageView)convertView.findViewById(ResourceIds.getViewId(context, "w_item_icon"));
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

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view already carries its holder, so the findViewById lookups run only for
		// newly inflated rows.
		if(convertView == null){
			holder = new WhiteListHolder(this);
			convertView = RelativeLayout.inflate(context, ResourceIds.getLayoutId(context, "avl_whitelist_item"), null );
			initHolder(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (WhiteListHolder) convertView.getTag();
		}
		
		// Text and image are set on every bind because a recycled row may come from any position.
		holder.actionButton.setText(context.getString(ResourceIds.getStringId(context, "avl_remove")));
		holder.actionButton.setImageBg(ResourceIds.getDrawableId(context, "avl_uninstall_icon"));

		ScanResult item = (ScanResult) items.get(position);
		holder.nameView.setText(item.getAppName());
		holder.contentView.setText(item.getDescription());
		holder.iconView.setBackgroundDrawable(ImageUtils.decodeDrawable(context, item.getIcon()));

		// Replaces the image set a few lines above, so the button ends up showing
		// "avl_unignore_icon".
		holder.actionButton.setImageBg(ResourceIds.getDrawableId(context, "avl_unignore_icon"));
		holder.actionButton.setOnClickListener(new RemoveClickListener(this, item));
		
		return convertView;
	}
	
}
