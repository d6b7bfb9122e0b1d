/*
 * Wraps a PopupWindow built from a layout with two text items, an ignore option and a
 * misinformation option. Callers can set each item's text, visibility and click handler. The size
 * is fixed when the popup is built. Callers then show it below an anchor view or at a given
 * position, and dismiss it when done.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

public class IgnorePopup {
	TextView ignoreView;
	TextView misinformationView;
	PopupWindow popup;
	
	public IgnorePopup(Context context, int width, int height){
		// The layout is inflated with a null parent, so its root layout parameters are not
		// applied. The popup size comes only from the width and height passed in.
		View contentView = LayoutInflater.from(context).inflate(ResourceIds.getLayoutId(context, "avl_popup_window"), null);
		ignoreView = (TextView) contentView.findViewById(ResourceIds.getViewId(context, "popup_ignore"));
		misinformationView = (TextView) contentView.findViewById(ResourceIds.getViewId(context, "popup_misinformation"));
		popup = new PopupWindow(context);
		popup.setWidth(width);
		popup.setHeight(height);
		popup.setContentView(contentView);
		popup.setFocusable(false);
		// Outside touches are enabled and a background is set, so a tap outside the popup can
		// close it. Because the popup is not focusable, key input stays with the window below.
		popup.setOutsideTouchable(true);
		popup.setBackgroundDrawable(new BitmapDrawable());
	}
	
	public void dismiss(){
		popup.dismiss();
	}
	
	public void setIgnoreClickListener(View.OnClickListener listener){
		ignoreView.setOnClickListener(listener);
	}
	
	public void showAsDropDown(View anchor){
		popup.showAsDropDown(anchor);
	}
	
	public void showAtLocation(View parent, int gravity, int x, int y){
		popup.showAtLocation(parent, gravity, x, y);
	}
	
	public void setIgnoreText(String text){
		ignoreView.setText(text);
	}
	
	/**
	 * GONE takes the misinformation item out of the layout, not just out of view.
	 */
	public void setMisinformationVisible(boolean visible){
		if(visible)
			misinformationView.setVisibility(View.VISIBLE);
		else
			misinformationView.setVisibility(View.GONE);
	}
	
	public void setMisinformationClickListener(View.OnClickListener listener){
		misinformationView.setOnClickListener(listener);
	}
	
	public void setMisinformationText(String text){
		misinformationView.setText(text);
	}
	
}
