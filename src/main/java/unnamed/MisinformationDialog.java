/*
 * A centered dialog that reports on one scan result in one of two modes. Type 1 uses the ignore
 * texts. Type 2 uses the misinformation texts and a feedback area with two checkboxes. The
 * constructor loads the layout, sizes the window, and wires cancel to a DismissClickListener and
 * confirm to a SubmitClickListener. bind must be called before the dialog is shown, so the texts
 * and checkbox labels match the app and type. getFeedback turns the two checkboxes into a reply
 * string and records in nothingChecked whether either was ticked.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyroza.engine.ui.RiskyAppActivity;

public class MisinformationDialog extends Dialog{
	private Window window;
	private TextView nameView;
	private TextView virusNameView;
	RelativeLayout feedbackLayout;
	CheckBox riskyCheck;
	CheckBox officialCheck;
	ScanResult app;
	Context context;
	Button confirmButton;
	Button cancelButton;
	int type;
	RemoveHandler actionListener;
	/**
	 * Only getFeedback updates this, so it is accurate only after that call.
	 */
	boolean nothingChecked;
	
	public void setupWindow(){

		int width = ScreenUtil.getScreenWidth(context);
		int height = ScreenUtil.getScreenHeight(context);
		// min is the shorter screen side, so the width is 4/5 of it in either orientation.
		// Example: on a 1080 by 1920 screen, min = 1080 and width = 4 * 1080 / 5 = 864 pixels;
		// multiplying first avoids losing the fraction.
		int min = height >= width ? width : height;
		window = getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.x = 0;
		attributes.width = 4 * min / 5;
		attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
		attributes.alpha = 1.0f;
		attributes.gravity = Gravity.CENTER;
		window.setAttributes(attributes);
		
	}
	
	public MisinformationDialog(Context context){
		super(context, ResourceIds.getStyleId(context, "UpdateDialog"));
		this.context = context;
		super.setContentView(ResourceIds.getLayoutId(this.context, "avl_misinformation_dialog"));
		// The findViewById calls below run after setContentView, because before the content is set
		// they find nothing.
		setupWindow();
		
		nameView = (TextView) findViewById(ResourceIds.getViewId(this.context, "misinformation_name"));
		confirmButton = (Button) findViewById(ResourceIds.getViewId(this.context, "misinformation_confirm"));
		cancelButton = (Button) findViewById(ResourceIds.getViewId(this.context, "misinformation_cancel"));
		virusNameView = (TextView) findViewById(ResourceIds.getViewId(this.context, "misinformation_virusname"));
		feedbackLayout = (RelativeLayout) findViewById(ResourceIds.getViewId(this.context, "feedback_layout"));
		riskyCheck = (CheckBox) findViewById(ResourceIds.getViewId(this.context, "is_risky"));
		officialCheck = (CheckBox) findViewById(ResourceIds.getViewId(this.context, "is_offical"));
		
		cancelButton.setOnClickListener(new DismissClickListener(this));
		confirmButton.setOnClickListener(new SubmitClickListener(this));
		
	}
	
	/**
	 * Types other than 1 and 2 only store app and type and change no text.
	 */
	public void bind(ScanResult app, int type){
		this.app = app;
		this.type = type;
		
		switch(type){
		case 1:
			nameView.setText(ResourceIds.getStringId(context, "avl_ignore_text"));
			virusNameView.setText(ResourceIds.getStringId(context, "avl_ignore_content"));
			confirmButton.setText(ResourceIds.getStringId(context, "avl_ignore"));
			break;
		case 2:
			nameView.setText(ResourceIds.getStringId(context, "avl_misinformation"));
			virusNameView.setText(ResourceIds.getStringId(context, "avl_misinformation_content"));
			confirmButton.setText(ResourceIds.getStringId(context, "avl_misinformation"));
			virusNameView.setVisibility(View.GONE);
			feedbackLayout.setVisibility(View.VISIBLE);
			// For type 2, app must not be null. Level 1 apps get the black label and never see the
			// official checkbox. Other apps get the risky label, and the official box appears only
			// when this app's white flag is 0 and RiskyAppLoadTask has marked some app with white
			// flag 1.
			if(app.getLevel() == 1){
				riskyCheck.setText(ResourceIds.getStringId(context, "avl_app_black"));
			}else{
				riskyCheck.setText(ResourceIds.getStringId(context, "avl_app_risky"));
				if(app.getWhiteFlag() == 0 && RiskyAppActivity.hasWhiteFlaggedApp){
					officialCheck.setVisibility(View.VISIBLE);
				}
			}
			break;
		}
	}

	public void setActionListener(RemoveHandler actionListener) {
		this.actionListener = actionListener;
	}
	
	/**
	 * A box that is not ticked leaves its part null, and string concatenation turns null into the
	 * text null. Example: only the risky box ticked with label R gives R&null. No box ticked gives
	 * null&null and sets nothingChecked to true.
	 */
	public String getFeedback(){
		String official = null;
		String risky = null;
		if(officialCheck.isChecked()){
			official = officialCheck.getText().toString();
		}
		if(riskyCheck.isChecked()){
			risky = riskyCheck.getText().toString();
		}
		
		if(official == null && risky == null){
			nothingChecked = true;
		}else{
			nothingChecked = false;
		}
		
		return risky + "&" + official;
	}
	
	/**
	 * Any exception from Dialog.dismiss is caught and dropped, so callers never see it.
	 */
	@Override
	public void dismiss() {
		try{
			super.dismiss();
		}catch(Exception e){
			
		}
	}

}
