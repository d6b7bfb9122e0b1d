package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyroza.engine.widget.NumberProgressBar;

/**
 * Shows virus-database version information and runs the update download, with the UI driven by an
 * integer state. refreshButtons both draws the current state and moves it to the next one, and
 * clicks on the update button (UpdateClickListener) drive that cycle. Calling this dialog as a
 * ScanCallback starts the download (onFinished). onResult passes the update result to the listener
 * and to the toast handler. State 10 means a download is running; in that state the update button
 * and the back key cancel it.
 */
public class UpdateDialog extends Dialog implements ScanCallback {
	TextView vContentView; // 病毒库v版版本信息
	TextView vTitleView; // 病毒库v版版本
	TextView eContentView; // 病毒库e版版本信息
	TextView eTitleView; // 病毒库e版版本
	Button updateButton; // 立即更新按钮
	Button cancelButton; // 暂不更新按钮
	Context context;
	/**
	 * Cleared by clearInstance. Nothing in this class assigns it.
	 */
	static UpdateDialog instance = null; // 升级dialog实例
	ProgressListener listener; // 监听之后的回调
	/**
	 * Receives message 100, -1 or -2 from onResult.
	 */
	Handler handler = new UpdateToastHandler(this); // 消息处理器
	boolean downloading;
	boolean finished;
	UpdateProgressPoller downloadTask;
	NumberProgressBar progressBar;
	LinearLayout loadingLayout;
	/**
	 * Holds the value returned by AvlScanner.cancelUpdate after the cancel button is pressed
	 * during a download; it stays -1 until then.
	 */
	int result = -1;
	int state; // 按钮状态，用来控制按钮显示的UI

	public UpdateDialog(Context context) {
		super(context, ResourceIds.getStyleId(context, "UpdateDialog"));
		this.context = context;
		setCanceledOnTouchOutside(false);
		setWindowSize();
		initViews(this.context);
		refreshButtons();
	}

	// 根据状态刷新按钮及界面
	final void refreshButtons() {
		// The branches are tested in order, so a branch that sets a state tested later also runs
		// that later branch in the same call. The transitions are: 0 to 1, 2 to 1 after starting
		// the update, 3 to 2, 4 to 1. State 1 dismisses, and state 10 is left unchanged.
		if (state == 0) { // 还未检查更新
			cancelButton.setVisibility(View.GONE);
			vContentView.setVisibility(View.GONE);
			eContentView.setVisibility(View.GONE);
			vTitleView.setVisibility(View.GONE);
			eTitleView.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
			updateButton.setBackgroundResource(ResourceIds.getDrawableId(context,
							"avl_btn_close"));
			updateButton.setText(ResourceIds.getStringId(context,
					"avl_dialog_cancel"));
			updateButton.setTextColor(0xff646a72);
			state = 1;
		}
		if (state == 1) { // 关闭对话框
			dismiss();
		}
		if (state == 2) { // 有更新
							// 点击"立即更新"按钮触发更新
			cancelButton.setVisibility(View.GONE);
			checkNetworkAndUpdate();
			// After the update starts, the next click on the update button reaches state 1 and
			// closes the dialog.
			state = 1;
		}
		if (state == 3) { // 显示版本信息和更新按钮
			cancelButton.setVisibility(View.GONE);
			vContentView.setVisibility(View.VISIBLE);
			eContentView.setVisibility(View.VISIBLE);
			vTitleView.setVisibility(View.VISIBLE);
			eTitleView.setVisibility(View.VISIBLE);
			loadingLayout.setVisibility(View.INVISIBLE);
			updateButton.setText(ResourceIds.getStringId(context,
					"avl_dialog_update"));
			updateButton.setBackgroundResource(ResourceIds.getDrawableId(context,
							"avl_btn_clear"));
			updateButton.setText(ResourceIds
					.getStringId(context, "avl_dialog_update"));

			updateButton.setTextColor(Color.WHITE);
			// State 2 makes the next click start the update.
			state = 2;
		}
		if (state == 4) {
			state = 1;
			cancelButton.setVisibility(View.GONE);
			updateButton.setBackgroundResource(ResourceIds.getDrawableId(context,
							"avl_btn_close"));
			updateButton.setText(ResourceIds.getStringId(context, "avl_close"));
			updateButton.setTextColor(0xff646a72);
		}
		// 下载进行中
		if (state == 10) {
			// While downloading, the update button becomes a cancel button, which
			// UpdateClickListener handles for state 10.
			updateButton.setBackgroundResource(ResourceIds.getDrawableId(context,
							"avl_btn_close"));
			updateButton.setText(ResourceIds.getStringId(context,
					"avl_dialog_cancel"));
			updateButton.setTextColor(0xff646a72);
		}
	}

	// ScanCallback回调，开始下载
	@Override
	public void onFinished() {
		// Each call starts a new Thread on the same downloadTask instance.
		downloading = true;
		progressBar.setVisibility(View.VISIBLE);
		new Thread(downloadTask).start();
		state = 10;
		refreshButtons();
	}

	// 查询更新结果
	@Override
	public void onResult(int event) {
		// The listener is told first, then the result is turned into a handler message.
		if (listener != null) {
			listener.onResult(event);
		}
		// A positive event gives message 100, zero gives -1 and negative gives -2. For example,
		// event 3 sends 100.
		if (event > 0) {
			handler.sendEmptyMessage(100);
		} else if (event == 0) {
			handler.sendEmptyMessage(-1);
		} else {
			handler.sendEmptyMessage(-2);
		}
	}

	// 初始化参数
	public void initViews(final Context ctx) {
		// 获取加载页面的View
		setContentView(ResourceIds.getLayoutId(context, "avl_update_dialog"));
		// 获取界面中控件
		vContentView = (TextView) findViewById(ResourceIds.getViewId(context,
				"avl_content_v"));
		// Every view is looked up by resource name through ResourceIds. refreshButtons needs these
		// fields set, which is why the constructor calls initViews first.
		progressBar = (NumberProgressBar) findViewById(ResourceIds.getViewId(
				context, "NumberProgressBar"));
		vTitleView = (TextView) findViewById(ResourceIds.getViewId(context,
				"avl_content_v_t"));
		eContentView = (TextView) findViewById(ResourceIds.getViewId(context,
				"avl_content_e"));
		eTitleView = (TextView) findViewById(ResourceIds.getViewId(context,
				"avl_content_e_t"));
		updateButton = (Button) findViewById(ResourceIds.getViewId(context,
				"avl_but_update"));
		cancelButton = (Button) findViewById(ResourceIds.getViewId(context,
				"avl_but_cancel"));
		loadingLayout = (LinearLayout) findViewById(ResourceIds.getViewId(
				context, "loading_layout"));
		// One poller is created per dialog and reused by each onFinished call.
		downloadTask = new UpdateProgressPoller(this);
		cancelButton.setOnClickListener(new CancelClickListener(this));
		updateButton.setOnClickListener(new UpdateClickListener(this));
	}

	// 提示v版版本信息
	public void showVVersion(final String version) {
		// A version equal to the localized "not update" string means nothing is newer. The title
		// then shows the current engine name and not a new version.
		String unUpdate = context.getString(ResourceIds.getStringId(context,
				"avl_not_update"));
		if (unUpdate.equals(version)) {
			vContentView.setTextColor(0xff646a72);
			vContentView.setText(unUpdate);
			vTitleView.setText(context.getString(ResourceIds.getStringId(context,
					"avl_now_version")) + AvlScanner.getEngineName());

		} else {
			vContentView.setText(ResourceIds.getStringId(context,
					"avl_dialog_v_version"));
			vTitleView.setText(context.getString(ResourceIds.getStringId(context,
					"avl_new_version")) + version);
		}
	}

	// 提示e版版本信息
	public void showEVersion(final String version) {
		// Same comparison as showVVersion, but the title shows AvlScanner.getEngineInfo().
		String unUpdate = context.getString(ResourceIds.getStringId(context,
				"avl_not_update"));
		if (unUpdate.equals(version)) {
			eContentView.setTextColor(0xff646a72);
			eContentView.setText(unUpdate);
			eTitleView.setText(context.getString(ResourceIds.getStringId(context,
					"avl_now_version")) + AvlScanner.getEngineInfo());
		} else {
			eContentView.setText(ResourceIds.getStringId(context,
					"avl_dialog_e_version"));
			eTitleView.setText(context.getString(ResourceIds.getStringId(context,
					"avl_new_version")) + version);
		}
	}

	// 设置结果回调监听器
	public void setListener(ProgressListener listener) {
		this.listener = listener;
	}

	// 对话框宽度取屏幕短边的4/5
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
		// Example: a 1080 x 1920 screen has a short side of 1080, so the width is 864.
		lp.width = realWidth * 4 / 5;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.alpha = 1.0f;
		lp.gravity = Gravity.CENTER;
		dialogWindow.setAttributes(lp);
	}

	/**
	 * Because refreshButtons advances the state, setState(3) leaves the state at 2 and setState(0)
	 * leaves it at 1.
	 */
	public void setState(final int state) {
		this.state = state;
		refreshButtons();
	}

	public void checkNetworkAndUpdate() {
		int netType = AppUtil.getNetworkType(context);
		// A network type of -1 shows a no-network toast and does not start the update. Any other
		// value starts it, with this dialog as the callback.
		if (netType != -1) {
			AvlScanner.startUpdate(this);
		} else {
			Toast.makeText(context,
					context.getString(ResourceIds.getStringId(context, "avl_no_network")),
					Toast.LENGTH_LONG).show();
		}
	}

	public void clearInstance() {
		instance = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back during a download (state 10) cancels it. The key still reaches super, so the dialog
		// closes as usual, and the cancel result is not stored in result.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (state == 10) {
				AvlScanner.cancelUpdate();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
