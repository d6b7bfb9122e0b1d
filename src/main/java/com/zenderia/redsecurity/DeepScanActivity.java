/*
 * Runs a deep scan through OpenAVLService and shows its progress in the quick scan layout.
 * onCreate binds the service through DeepScanServiceConnection and registers this activity as the
 * ScanListener. It then finds the toolbar and its header views, wires the start and close
 * listeners and adds an ad view. Requests go out through sendToService to the connection, and the
 * Messenger wrapping DeepScanHandler is the inbound endpoint. The scan callbacks turn
 * completeCount and totalCount into a percentage, a done count and a remaining count, and the
 * finishing callbacks set the shared start listener on the start text again.
 */
package com.zenderia.redsecurity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Messenger;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenderia.redsecurity.services.OpenAVLService;

import unnamed.ActivityUtil;
import unnamed.DeepScanCloseClickListener;
import unnamed.DeepScanHandler;
import unnamed.DeepScanServiceConnection;
import unnamed.DeepScanStartClickListener;
import unnamed.ScanListener;

public class DeepScanActivity extends Activity implements ScanListener {

    private Toolbar toolbar;
    private LinearLayout backLayout;
    private ImageView titleIcon;
    private LinearLayout optionLayout;
    private RelativeLayout titleLayout;
    private TextView titleText;

    private TextView scanningFileText;
    private TextView completeFileText;
    private TextView remainingFileText;
    private TextView infectedFileText;
    private TextView startScanningText;

    /**
     * Both counts are written by the static setters and by the callbacks below; percentages divide
     * completeCount by totalCount.
     */
    private int completeCount = 0;
    private int totalCount = 0;

    public Messenger serviceMessenger;
    public ScanListener listener;
    public boolean disconnected;
    private LinearLayout adLayout;

    /**
     * Created with the activity itself at construction, so it exists before onCreate passes it to
     * bindService.
     */
    DeepScanServiceConnection serviceConnection = new DeepScanServiceConnection(
            this);

    /**
     * One instance is reused every time the start text gets its listener, both in setupListeners
     * and in the finishing callbacks.
     */
    View.OnClickListener startClickListener = new DeepScanStartClickListener(
            this);
    public Messenger messenger = new Messenger(new DeepScanHandler(this));


    public static TextView getStartScanningText(DeepScanActivity deepScanActivity) {

        return deepScanActivity.startScanningText;
    }

    public static void setCompleteCount(DeepScanActivity deepScanActivity, int count) {

        deepScanActivity.completeCount = count;
    }

    public static void setTotalCount(DeepScanActivity deepScanActivity, int count) {

        deepScanActivity.totalCount = count;
    }

    private void findToolbar() {

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
    }

    private void findViews() {

        backLayout = (LinearLayout) toolbar.findViewById(R.id.header_back_ll);
        titleIcon = (ImageView) toolbar.findViewById(R.id.header_title_icon_iv);
        optionLayout = (LinearLayout) toolbar
                .findViewById(R.id.header_option_ll);
        titleLayout = (RelativeLayout) toolbar
                .findViewById(R.id.header_title_ll);
        titleText = (TextView) toolbar.findViewById(R.id.header_title_tv);

        scanningFileText = (TextView) findViewById(R.id.scanning_file_tv);
        completeFileText = (TextView) findViewById(R.id.complete_file_tv);
        remainingFileText = (TextView) findViewById(R.id.remaining_file_tv);
        infectedFileText = (TextView) findViewById(R.id.infected_file_tv);
        startScanningText = (TextView) findViewById(R.id.start_scanning_tv);
        adLayout = (LinearLayout)findViewById(R.id.advertisinglayout);
    }

    private void setupHeader() {
        backLayout.setVisibility(View.VISIBLE);
        titleIcon.setImageResource(R.drawable.seach_ico);
        titleLayout.setVisibility(View.VISIBLE);
        String title = getResources().getString(R.string.deep_scan);
        titleText.setText(title);
        optionLayout.setVisibility(View.INVISIBLE);
    }

    private void setupListeners() {

        startScanningText.setOnClickListener(startClickListener);

        backLayout.setOnClickListener(new DeepScanCloseClickListener(this));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_scan);
        // BIND_AUTO_CREATE creates the service if it is not running; onDestroy undoes the binding
        // with the same connection object.
        bindService(new Intent(DeepScanActivity.this, OpenAVLService.class),
                serviceConnection, Context.BIND_AUTO_CREATE);
        // The activity registers itself, so listener points at this same object.
        setCallback(DeepScanActivity.this);
        findToolbar();
        findViews();
        setupHeader();
        setupListeners();
        adLayout.addView(ActivityUtil.getAdView(getApplicationContext()));
        ActivityUtil.loadAds(getApplicationContext());
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // message code understood by the scan service
        sendToService(6);
        unbindService(serviceConnection);
    }

    @Override
    public void onScanStart() {
        scanningFileText.setText("0%");
    }

    @Override
    public void onProgress(int count) {

        // The count is stored as the total. Later percentages are relative to the last value
        // reported here.
        totalCount = count;
        completeFileText.setText(completeCount + "");
    }

    @Override
    public void onVirusFound(int status, String filePath, String fileName) {

        // Each call counts one more finished item. Example: with totalCount 12 and completeCount 2
        // before the call, the count becomes 3, then 300 / 12 = 25, so the views show "25%", "3"
        // and "9".
        completeCount++;
        // Integer division rounds down, so 100% is only shown when completeCount reaches
        // totalCount; for example, 11 of 12 shows 91%.
        int percent = (100 * completeCount) / totalCount;

        scanningFileText.setText(percent + "%");
        completeFileText.setText(completeCount + "");
        remainingFileText.setText((totalCount - completeCount) + "");

        // At the last item, for example 12 of 12, percent is 100 and the start listener is set
        // again.
        if (percent >= 100) {
            startScanningText.setOnClickListener(startClickListener);
        }
    }

    @Override
    public void onScanFinish() {
        startScanningText.setOnClickListener(startClickListener);
    }

    @Override
    public void onScanCancel() {

        startScanningText.setOnClickListener(startClickListener);
    }

    @Override
    public void onScanStop() {

        startScanningText.setOnClickListener(startClickListener);
    }


    /**
     * Only stores the listener; the shown code calls it once, from onCreate, with this activity.
     */
    public void setCallback(ScanListener listener) {

        this.listener = listener;
    }

    public void sendToService(int messageType) {
        serviceConnection.sendMessage(messageType);
    }

    @Override
    public void onFileFound(String ext, String path) {
    }

    @Override
    public void onError(String msg) {
    }
}
