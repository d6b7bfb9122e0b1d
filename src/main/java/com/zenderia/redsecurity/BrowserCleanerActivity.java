package com.zenderia.redsecurity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ActivityUtil;
import unnamed.BrowserCleanClickListener;
import unnamed.BrowserCloseClickListener;

/**
 * Screen with a cookie and a history check box and a clean button. The listener classes get this
 * activity and reach its private fields through the static getters below.
 */
public class BrowserCleanerActivity extends Activity {

	private Context context;
	private CheckBox cookieCheckBox;
	private CheckBox historyCheckBox;
	private TextView cleanText;
	// header views
	private Toolbar toolbar;
	private LinearLayout backLayout;
	private ImageView titleIcon;
	private LinearLayout optionLayout;
	private RelativeLayout titleLayout;
	private TextView titleText;
	private LinearLayout adLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_browser_cleaner);
		context = this;
		findViews();
		setupHeader();
		backLayout.setOnClickListener(new BrowserCloseClickListener(this));
		cleanText.setOnClickListener(new BrowserCleanClickListener(this));
		adLayout.addView(ActivityUtil.getAdView(getApplicationContext()));
	}

	private void findViews() {
		toolbar = findViewById(R.id.tool_bar);
		backLayout = toolbar.findViewById(R.id.header_back_ll);
		titleIcon = toolbar.findViewById(R.id.header_title_icon_iv);
		optionLayout = toolbar.findViewById(R.id.header_option_ll);
		titleLayout = toolbar.findViewById(R.id.header_title_ll);
		titleText = toolbar.findViewById(R.id.header_title_tv);
		cookieCheckBox = findViewById(R.id.browser_cookie_cb);
		historyCheckBox = findViewById(R.id.browser_history_cb);
		cleanText = findViewById(R.id.browser_clean_tv);
		adLayout = findViewById(R.id.advertisinglayout);
	}

	private void setupHeader() {
		backLayout.setVisibility(View.VISIBLE);
		titleIcon.setImageResource(R.drawable.browser_head);
		titleText.setText(getResources().getString(R.string.browser_cleaner));
		titleLayout.setVisibility(View.VISIBLE);
		optionLayout.setVisibility(View.INVISIBLE);
	}

	public static Context getContext(BrowserCleanerActivity activity) {
		return activity.context;
	}

	public static CheckBox getCookieCheckBox(BrowserCleanerActivity activity) {
		return activity.cookieCheckBox;
	}

	public static CheckBox getHistoryCheckBox(BrowserCleanerActivity activity) {
		return activity.historyCheckBox;
	}

}
