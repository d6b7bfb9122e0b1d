/*
 * Dialog showing one scan result: app name and icon, virus name, type and family, level-based
 * colors, and a suggestion block. The description is loaded through AppInfoManager, which calls
 * onInfoLoaded, and showDescribe then reveals it with a flip animation. The close and uninstall
 * buttons go to their own listeners, and the "more" button opens ResultActivity.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyroza.engine.widget.DescribeView;

public class VirusInfoDialog extends Dialog implements InfoListener {
	Context context;
	TextView familyView;
	TextView nameView;
	TextView virusNameView;
	TextView virusView;
	Button closeButton;
	Button uninstallButton;
	Button moreButton;
	ImageView iconView;
	DescribeView describeView;
	RelativeLayout detailLayout;
	PackageManager packageManager;
	AppInfoManager presenter;
	ScanResult item;
	TextView suggestView;
	TextView suggestTitleView;
	TextView legitimateView;
	View dividerView;
	/**
	 * Text colors read once from resources: blackColor for level 1 items, riskyColor for every
	 * other level.
	 */
	int riskyColor;
	int blackColor;
	public VirusInfoDialog(Context context) {
		super(context, ResourceIds.getStyleId(context, "UpdateDialog"));
		riskyColor=context.getResources().getColor(ResourceIds.getColorId(context, "avl_risky_color"));
		blackColor=context.getResources().getColor(ResourceIds.getColorId(context, "avl_black_color"));
		this.context = context;
		// The window size is set before setContentView, and bindViews must run before bindClicks
		// and before describeView and suggestView are used below.
		setWindowSize();
		setContentView(ResourceIds.getLayoutId(this.context, "avl_newinstall_dialog"));
		presenter = new AppInfoManager(context);
		// Registers this dialog as the callback that receives loaded descriptions through
		// onInfoLoaded.
		presenter.setInfoListener(this);
		packageManager = this.context.getPackageManager();
		bindViews();
		bindClicks();
		describeView.setVisibility(View.GONE);
		suggestView.setText(ResourceIds.getStringId(context, "avl_or_suggestions"));
	}
	public void bindViews() {
		// Every view is looked up by resource name through ResourceIds, inside this dialog's
		// content view.
		iconView = (ImageView) findViewById(ResourceIds.getViewId(context, "t_icon"));
		familyView = (TextView) findViewById(ResourceIds.getViewId(context, "t_family"));
		nameView = (TextView) findViewById(ResourceIds.getViewId(context, "t_name"));
		virusNameView = (TextView) findViewById(ResourceIds.getViewId(context, "virus_name"));
		virusView = (TextView) findViewById(ResourceIds.getViewId(context, "t_virus"));
		closeButton = (Button) findViewById(ResourceIds.getViewId(context, "close"));
		uninstallButton = (Button) findViewById(ResourceIds.getViewId(context, "uninstall"));
		moreButton = (Button) findViewById(ResourceIds.getViewId(context, "t_more"));
		detailLayout=(RelativeLayout) findViewById(ResourceIds.getViewId(context, "detail_t"));
		describeView=(DescribeView) findViewById(ResourceIds.getViewId(context, "Describe_layout"));
		suggestView=(TextView) findViewById(ResourceIds.getViewId(context,"suggest"));
		legitimateView=(TextView) findViewById(ResourceIds.getViewId(context,"legitimate"));
		suggestTitleView=(TextView) findViewById(ResourceIds.getViewId(context,"suggest_t"));
		dividerView=(View) findViewById(ResourceIds.getViewId(context,"fen_ge_xian"));
	}
	/**
	 * Called by AppInfoManager with the arguments that showItem queued, and passes them on to
	 * showDescribe.
	 */
	@Override
	public void onInfoLoaded(Object scanRes, View view, String content) {
		showDescribe((ScanResult) scanRes, view, content);
	}
	public void showItem(ScanResult item) {
		// A null item leaves the dialog unchanged.
		if (item != null) {
			// The whitelist flag is stored on the item before the level branch reads it.
			item.setWhiteFlag( WhiteList.checkWhiteList(item));
			this.item = item;
			ApplicationInfo ai = null;
			// If the package is not installed, the lookup fails, ai stays null and the icon view
			// keeps its current background.
			try {
				ai = packageManager.getApplicationInfo(item.getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			nameView.setText(item.getAppName());
			virusNameView.setText(item.getVName());
			if (ai != null) {
				iconView.setBackgroundDrawable(ai.loadIcon(packageManager));
			}
			virusView.setText(AppUtil.getVirusTypeText(item.getVName(),context));
			// Level 1 uses blackColor. Any other level uses riskyColor and shows the suggestion
			// block only when the whitelist flag is 1.
			if(item.getLevel()==1){
				familyView.setTextColor(this.blackColor);
				virusNameView.setTextColor(this.blackColor);
				virusView.setTextColor(this.blackColor);
			}else{
				if(item.getWhiteFlag()==1){
					legitimateView.setVisibility(View.VISIBLE);
					suggestView.setText(ResourceIds.getStringId(context, "avl_suggestions"));
					suggestTitleView.setVisibility(View.GONE);
					dividerView.setVisibility(View.VISIBLE);
					suggestView.setVisibility(View.VISIBLE);
				}else{
					legitimateView.setVisibility(View.GONE);
					suggestTitleView.setVisibility(View.GONE);
					suggestView.setText(ResourceIds.getStringId(context,"avl_or_suggestions"));
					dividerView.setVisibility(View.GONE);
					suggestView.setVisibility(View.GONE);
				}
				familyView.setTextColor(this.riskyColor);
				virusNameView.setTextColor(this.riskyColor);
				virusView.setTextColor(this.riskyColor);
			}
			// Family text is the family name taken from the virus name, followed by the localized
			// "family" suffix.
			familyView.setText(AppUtil.getFamilyName(item.getVName()) + context.getString(ResourceIds.getStringId(context, "avl_family")));
			// The result comes back through onInfoLoaded into showDescribe, with virusNameView as
			// the view. Until then no earlier item's description shows.
			describeView.setVisibility(View.GONE);
			presenter.queueInfoLoad(item, virusNameView, item.getVName());
		}
	}
	public void showDescribe(ScanResult item, View view, String description) {
		// Null, empty and "none" descriptions leave describeView hidden.
		if (description != null && !description.equals("") && !description.equals("none")) {
			item.setDescription(description);
			describeView.setInfo(this.item);
			describeView.setVisibility(View.VISIBLE);
			// ObjectAnimator exists only from Honeycomb on. Older devices show the view without
			// the one-second flip from 180 to 0 degrees.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				ObjectAnimator o = ObjectAnimator.ofFloat(describeView, "rotationX", 180f, 0f);
				o.setDuration(1000);
				o.start();
			}
		}
	}
	public void bindClicks() {
		// Each dialog button gets its own listener that holds a reference to this dialog.
		closeButton.setOnClickListener(new VirusInfoDialogCloseClickListener(this));
		uninstallButton.setOnClickListener(new VirusInfoDialogUninstallClickListener(this));
		moreButton.setOnClickListener(new OpenResultClickListener(this));
	}
	public void setWindowSize() {
		int screenWidth = ScreenUtil.getScreenWidth(context);
		int screenHeight = ScreenUtil.getScreenHeight(context);
		int realWidth = 0;
		if (screenHeight >= screenWidth) {
			realWidth = screenWidth;
		} else {
			realWidth = screenHeight;
		}
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		// Example: on a 720 x 1280 screen the width is 720 * 4 / 5 = 576.
		lp.width = realWidth * 4 / 5;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.alpha = 1.0f;
		lp.gravity = Gravity.CENTER;
		dialogWindow.setAttributes(lp);
	}
	
}
