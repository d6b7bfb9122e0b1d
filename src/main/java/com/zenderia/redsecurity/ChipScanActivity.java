/*
 * Shows a list of chip scan items in a ListView, with a select-all checkbox and a start control
 * under a toolbar header, and adds an ad view at the bottom. onCreate sets the layout and looks up
 * the toolbar before the header views that live inside it. It then fills the header, builds the
 * adapter and attaches click listener objects that each receive this activity. The static
 * accessors hand out the adapter, checkbox and context that onCreate stores.
 */
package com.zenderia.redsecurity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import unnamed.ActivityUtil;
import unnamed.AppUtils;
import unnamed.ChipScanAdapter;
import unnamed.ChipScanCloseClickListener;
import unnamed.ChipScanSelectClickListener;
import unnamed.ChipScanStartClickListener;

public class ChipScanActivity extends Activity {

	private ListView chipScanList;
	private ChipScanAdapter adapter;
	private Context context;
	private CheckBox selectAllCheckBox;
	private TextView startScanText;
	// header views
	private LinearLayout backLayout;
	private ImageView titleIcon;
	private LinearLayout optionLayout;
	private RelativeLayout titleLayout;
	private TextView titleText;
	private Toolbar toolbar;
	private LinearLayout adLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chip_scan);
		// Stored so the static getContext accessor can hand it out; it is the activity itself.
		context = ChipScanActivity.this;
		// Must run before findHeaderAndListViews, which searches inside the toolbar found here.
		findToolbarViews();
		findHeaderAndListViews();
		setupHeader();
		// Runs after the views are found, since the adapter needs both the list view and the
		// select-all checkbox.
		initChipList();
		setupListeners();
		adLayout.addView(ActivityUtil.getAdView(getApplicationContext()));
		
	}

	private void setupListeners() {
		// Header back layout listener
		backLayout.setOnClickListener(new ChipScanCloseClickListener(this));
		selectAllCheckBox.setOnClickListener(new ChipScanSelectClickListener(this));
		startScanText.setOnClickListener(new ChipScanStartClickListener(this));
	}

	private void initChipList() {
		List chips = AppUtils.getChipScanItems();
		// The select-all checkbox is given to the adapter together with the items.
		adapter = new ChipScanAdapter(this, chips,selectAllCheckBox);
		chipScanList.setAdapter(adapter);
	}

	private void setupHeader() {
		// here setting the header value
		backLayout.setVisibility(View.VISIBLE);
		titleIcon.setImageResource(R.drawable.chip_head);
		String title = getResources().getString(R.string.chip_scan);
		titleText.setText(title);
		titleLayout.setVisibility(View.VISIBLE);
		// INVISIBLE hides the option area but keeps its space in the header layout.
		optionLayout.setVisibility(View.INVISIBLE);
	}

	private void findToolbarViews() {
		toolbar = (Toolbar) findViewById(R.id.tool_bar);
		selectAllCheckBox = (CheckBox)findViewById(R.id.select_all_file_cb);
		startScanText = (TextView)findViewById(R.id.start_chip_scan_tv);

	}

	private void findHeaderAndListViews() {
		// here getting the view for header
		backLayout = (LinearLayout) toolbar.findViewById(R.id.header_back_ll);
		titleIcon = (ImageView) toolbar.findViewById(R.id.header_title_icon_iv);
		optionLayout = (LinearLayout) toolbar
				.findViewById(R.id.header_option_ll);
		titleLayout = (RelativeLayout) toolbar
				.findViewById(R.id.header_title_ll);
		titleText = (TextView) toolbar.findViewById(R.id.header_title_tv);
		// initializing the views
		chipScanList = (ListView) findViewById(R.id.chip_scan_list_lv);
		selectAllCheckBox = (CheckBox)findViewById(R.id.select_all_file_cb);
		startScanText = (TextView)findViewById(R.id.start_chip_scan_tv);
		adLayout = (LinearLayout)findViewById(R.id.advertisinglayout);
	}

	/**
	 * Returns the adapter set in initChipList, or null if called before onCreate reaches that
	 * step.
	 */
	public static ChipScanAdapter getAdapter(ChipScanActivity chipScanActivity) {
		return chipScanActivity.adapter;
	}

	public static CheckBox getSelectAllCheckBox(ChipScanActivity chipScanActivity) {
		return chipScanActivity.selectAllCheckBox;
	}

	public static Context getContext(ChipScanActivity chipScanActivity) {
		return chipScanActivity.context;
	}

}
