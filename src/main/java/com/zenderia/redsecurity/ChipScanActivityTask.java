/*
 * Runs a chip scan over the list held by the ApiResponseHolder singleton and shows its progress in
 * the scanning, complete, remaining and infected text views of the quick scan layout. onCreate
 * reads the list once, finds the toolbar and then the views inside it, and fills the title bar.
 * Last, it starts a ChipScanTask that receives this activity. The static getters expose those
 * views, the list and the log tag to code outside the class. The cancel path is shared by
 * cancelScanTaskOf, onDestroy and onBackPressed, and it clears the task so only the first call
 * acts.
 */
package com.zenderia.redsecurity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import unnamed.ApiResponseHolder;
import unnamed.ChipScanTask;
import unnamed.ChipScanTaskCloseClickListener;

public class ChipScanActivityTask extends Activity {
  private static final String TAG = ChipScanActivityTask.class.getSimpleName();
  private List fileList;
  private TextView scanningFileText;
  private TextView completeFileText;
  private TextView remainingFileText;
  private TextView infectedFileText;
  private LinearLayout backLayout;
  private ImageView titleIcon;
  private LinearLayout optionLayout;
  private RelativeLayout titleLayout;
  private TextView titleText;
  private LinearLayout quickScanOptionLayout;
  private ChipScanTask scanTask;
  private Toolbar toolbar;
  private ApiResponseHolder responseHolder;

  // lets declare some variables
  int updateInterval = 11;

  Handler handler = null;

  int counter = 0;

  @Override
  public void onCreate(final Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    // Reuses the quick scan layout. setTitleBar hides the quick scan option row.
    setContentView(R.layout.activity_quick_scan);

    this.responseHolder = ApiResponseHolder.getInstance();
    // The list is read once here, and getFileList returns this reference for the life of the
    // screen.
    fileList = responseHolder.getScanList();
    Log.d(TAG, "scan:::" + fileList);
    findToolbar();
    findViews();
    setTitleBar();

    // Started last, after findViews, so the text view getters no longer return null once the task
    // has the activity.
    startScanTask();
  }

  /**
   * Static getter for the scanning text view; it is null before onCreate has run findViews.
   */
  public static TextView getScanningFileText(
      ChipScanActivityTask chipScanActivityTask) {
    return chipScanActivityTask.scanningFileText;
  }

  public static TextView getCompleteFileText(
      ChipScanActivityTask chipScanActivityTask) {
    return chipScanActivityTask.completeFileText;
  }

  public static TextView getRemainingFileText(
      ChipScanActivityTask chipScanActivityTask) {
    return chipScanActivityTask.remainingFileText;
  }

  public static TextView getInfectedFileText(
      ChipScanActivityTask chipScanActivityTask) {
    return chipScanActivityTask.infectedFileText;
  }

  public static List getFileList(ChipScanActivityTask chipScanActivityTask) {
    return chipScanActivityTask.fileList;
  }

  public static String getTag() {
    return TAG;
  }

  private void setTitleBar() {
    Log.d(TAG, "Inside setTitleBar()");
    backLayout.setVisibility(View.VISIBLE);
    titleIcon.setImageResource(R.drawable.setting);
    titleLayout.setVisibility(View.VISIBLE);
    String title = getResources().getString(R.string.chip_scan);
    titleText.setText(title);
    optionLayout.setVisibility(View.INVISIBLE);
    // here set some option just invisible when is for chip scan
    quickScanOptionLayout.setVisibility(View.GONE);
    Log.d(TAG, "Exitting setTittleBar()");
  }

  private void findToolbar() {
    this.toolbar = (Toolbar) this.findViewById(R.id.tool_bar);
  }

  private void findViews() {
    Log.d(TAG, "Inside initUI()");
    // here getting the view for header
    backLayout = (LinearLayout) toolbar.findViewById(R.id.header_back_ll);
    titleIcon = (ImageView) toolbar.findViewById(R.id.header_title_icon_iv);
    optionLayout = (LinearLayout) toolbar
        .findViewById(R.id.header_option_ll);
    titleLayout = (RelativeLayout) toolbar
        .findViewById(R.id.header_title_ll);
    titleText = (TextView) toolbar.findViewById(R.id.header_title_tv);
    // here init quick view
    quickScanOptionLayout = (LinearLayout) findViewById(R.id.quick_scan_option_ll);
    scanningFileText = (TextView) findViewById(R.id.scanning_file_tv);
    completeFileText = (TextView) findViewById(R.id.complete_file_tv);
    remainingFileText = (TextView) findViewById(R.id.remaining_file_tv);
    infectedFileText = (TextView) findViewById(R.id.infected_file_tv);
    Log.d(TAG, "Exitting initUI()");
  }

  private void startScanTask() {
    Log.d(TAG, "Inside addListenerOnButtons()");
    scanTask = new ChipScanTask(ChipScanActivityTask.this);
    scanTask.execute();
    // The back header only gets its close listener once the task has been started.
    backLayout.setOnClickListener(new ChipScanTaskCloseClickListener(this));
  }

  public static void cancelScanTaskOf(
      ChipScanActivityTask chipScanActivityTask) {
    chipScanActivityTask.cancelScanTask();
  }

  private void cancelScanTask() {
    // The null check and the reset below make repeat calls harmless: onBackPressed cancels and
    // clears scanTask, so the onDestroy that follows finds null and does nothing.
    if (scanTask != null) {
      scanTask.cancel(true);

      // The task's completion step runs right away with null, so whatever it does on finishing
      // also happens on cancel.
      scanTask.onScanDone(null);
      scanTask = null;
    }
  }

  @Override
  public void onDestroy() {
    // A scan still running stops with the screen, so it does not keep the screen alive.
    this.cancelScanTask();
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    // Cancelled before finishing, so the task is already stopped when the screen closes.
    this.cancelScanTask();
    this.finish();
    super.onBackPressed();
  }

}
