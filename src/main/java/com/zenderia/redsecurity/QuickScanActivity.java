package com.zenderia.redsecurity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ActivityUtil;
import unnamed.QuickScanCloseListener;
import unnamed.QuickScanClickListener;
import unnamed.QuickScanButtonListener;
import unnamed.AppScanButtonListener;
import unnamed.FileScanButtonListener;
import unnamed.QuickScanTask;

/**
 * Scan screen. Three radio buttons choose the scan mode, and the start text launches a
 * QuickScanTask. The counter views, the task and the handler are exposed through static accessors
 * so the task and the listeners can update this screen.
 */
@SuppressLint("InflateParams")
public class QuickScanActivity extends Activity {

    /**
     * Tag that will be used in Log
     */
    private static final String TAG = QuickScanActivity.class.getSimpleName();
    /**
     *Will hold the TextView instance
     * that will dispaly the number of files scanning status
     */
    private TextView scanningFileText;
    /**
     * Will hold the TextView instance
     * that will dispaly the number of files completed
     */
    private TextView completedFileText;
    /**
     * Will hold the TextView instance
     * that will dispaly the number of files that were found has virus
     */
    private TextView infectedFileText;
    /**
     * Will hold the TextView instance
     * that will dispaly the number of files remaining to scan
     */
    private TextView remainingFileText;
    /**
     * handler instance to handle the scanning icons
     */
    private Handler handler;
    /**
     * will hold the radio button instance
     */
    private RadioButton quickScanButton;
    /**
     * will hold the radio button instance
     */
    private RadioButton appScanButton;
    /**
     * will hold the radio button instance
     */
    private RadioButton fileScanButton;

    /**
     * will hold the textview instance that will start the scanning
     */
    private TextView startScanningText;
    /**
     * toolbar instance
     */
    private Toolbar toolbar;
    /**
     * linearlayout instance
     * that will hold the option in the header
     */
    private LinearLayout headerOptionLayout;

    /**
     * relativelayout instance
     */
    private RelativeLayout headerTitleLayout;
    /**
     * linearlayout in the header instance
     */
    private LinearLayout headerBackLayout;

    /**
     * imageview instance
     */
    private ImageView headerTitleIcon;
    /**
     * textview instance that will hold the title
     * for the header
     */
    private TextView headerTitleText;
    /**
     * QuickScanTask instance
     */
    private QuickScanTask scanTask;
    /**
     * LinearLayout instance that will hold the advertisment
     */
    private LinearLayout advertisingLayout;


    /**
     * Selected scanning mode
     */
    public int scanMode = 11;


    /**
     * ClickListener instance
     */
    public View.OnClickListener startScanClickListener = new QuickScanClickListener(this);

    /**
     * Will initialize the Toolbar
     */
    private void initToolbar() {
        // initViews looks up the header items inside this toolbar, so this must run first.
        toolbar = findViewById(R.id.tool_bar);
    }

    /**
     * Will initialize the references
     * for all the Views in the Activity
     */
    private void initViews() {
        headerBackLayout = toolbar.findViewById(R.id.header_back_ll);
        headerTitleIcon = toolbar.findViewById(R.id.header_title_icon_iv);
        headerOptionLayout = toolbar.findViewById(R.id.header_option_ll);
        headerTitleLayout = toolbar.findViewById(R.id.header_title_ll);
        headerTitleText = toolbar.findViewById(R.id.header_title_tv);

        quickScanButton = findViewById(R.id.quick_scan_rbtn);
        appScanButton = findViewById(R.id.app_scan_rbtn);
        fileScanButton = findViewById(R.id.file_scan_rbtn);
        scanningFileText = findViewById(R.id.scanning_file_tv);
        completedFileText = findViewById(R.id.complete_file_tv);
        remainingFileText = findViewById(R.id.remaining_file_tv);
        infectedFileText = findViewById(R.id.infected_file_tv);
        startScanningText = findViewById(R.id.start_scanning_tv);

        advertisingLayout = findViewById(R.id.advertisinglayout);

    }

    /**
     * will set the text for the header and it will make the textview visible and hide the option view
     */

    private void setupHeader() {
        headerBackLayout.setVisibility(View.VISIBLE);
        headerTitleIcon.setImageResource(R.drawable.search_ico_head);
        headerTitleLayout.setVisibility(View.VISIBLE);
        String title = getResources().getString(R.string.app_scan);
        headerTitleText.setText(title);
        headerOptionLayout.setVisibility(View.INVISIBLE);
        // Replaces the app-scan button label from the layout with the app_scan_signature string at
        // runtime.
        appScanButton.setText(getResources().getString(R.string.app_scan_signature));
    }

    /**
     * Registering the ClickListeners for the
     * views in the Layout
     */
    private void setListeners() {
        quickScanButton.setOnCheckedChangeListener(new QuickScanButtonListener(this));
        fileScanButton.setOnCheckedChangeListener(new FileScanButtonListener(this));
        appScanButton.setOnCheckedChangeListener(new AppScanButtonListener(this));
        // The same listener instance is kept in a public field, so other classes can attach it
        // again.
        startScanningText.setOnClickListener(startScanClickListener);
        headerBackLayout.setOnClickListener(new QuickScanCloseListener(this));
    }

    /**
     *
     * @return Tag that will be used in Log
     */
    public static String getTag() {
        return TAG;
    }

    /**
     * @return scanning file textView instance
     */
    public static TextView getScanningFileText(QuickScanActivity ref) {
        return ref.scanningFileText;
    }

    /**
     * @return completed file textView instance
     */
    public static TextView getCompletedFileText(QuickScanActivity ref) {
        return ref.completedFileText;
    }

    /**
     * @return Infected file textView instance
     */
    public static TextView getInfectedFileText(QuickScanActivity ref) {
        return ref.infectedFileText;
    }

    /**
     * @return remaining file textView instance
     */
    public static TextView getRemainingFileText(QuickScanActivity ref) {
        return ref.remainingFileText;
    }

    /**
     * @return textView instance of Start Scanning
     */
    public static TextView getStartScanningText(QuickScanActivity ref) {
        return ref.startScanningText;
    }

    /**
     * @return QuickScanTask instance
     */
    public static QuickScanTask getScanTask(QuickScanActivity ref) {
        return ref.scanTask;
    }

    /**
     * @param task QuickScanTask instance that will initiate the
     *             scanning AsyncTask
     */
    public static void setScanTask(QuickScanActivity ref, QuickScanTask task) {
        // Replacing the task here does not cancel one that is already running. Use cancelScan
        // first.
        ref.scanTask = task;
    }

    /**
     * @param handler Handler instance
     */
    public static void setHandler(QuickScanActivity ref, Handler handler) {
        ref.handler = handler;
    }

    /**
     * Will cancel the scanning AsyncTask if it is in progress
     */
    private void cancelScanTask() {
        // Does nothing when no task is set. Calling it twice is harmless because the field is
        // cleared.
        if (scanTask != null) {
            scanTask.cancel(true);
            // Runs the end-of-scan handling straight away after the cancel request, passing null
            // as the result.
            scanTask.finishScan(null);
            scanTask = null;
        }
    }

    /**
     *
     * @param ref Scanning Instance
     * Will cancel the scanning AsyncTask if it is in progress
     */
    public static void cancelScan(QuickScanActivity ref) {
        ref.cancelScanTask();
    }

    /**
     * will cancel the Asynctask
     */
    @Override
    public void onBackPressed() {
        // The scan is stopped before the screen closes, so the task does not keep updating views
        // of a finished activity.
        cancelScanTask();
        finish();
        super.onBackPressed();

    }
    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_scan);
        initToolbar();
        initViews();
        setupHeader();
        setListeners();
        advertisingLayout.addView(ActivityUtil.getAdView(getApplicationContext()));
        // The interstitial ad is requested with the application context while the screen is being
        // created.
        ActivityUtil.loadInterstitialAd(getApplicationContext());

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroy() {
        // A scan still running stops with the screen, so it does not update views of a dead one.
        cancelScanTask();
        super.onDestroy();
    }

}
