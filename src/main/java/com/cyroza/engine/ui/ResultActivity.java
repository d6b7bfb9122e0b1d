package com.cyroza.engine.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtil;
import unnamed.AvlScanLauncher;
import unnamed.ClearAllClickListener;
import unnamed.CloseClickListener;
import unnamed.IgnorePopup;
import unnamed.ItemViewClickListener;
import unnamed.OpenWhiteListClickListener;
import unnamed.RescanClickListener;
import unnamed.ResourceIds;
import unnamed.ResultHandler;
import unnamed.ResultRefreshTask;
import unnamed.ScanResult;
import unnamed.ScanResultDbHelper;
import unnamed.ScanResultExpandableAdapter;
import unnamed.ScanTask;

/**
 * Scan result screen. It reloads or adjusts its list from the results of the screens it starts,
 * matched by the request codes below.
 */
public class ResultActivity extends Activity {

    public ScanResultExpandableAdapter adapter;
    public List<ScanResult> blackItems, removeQueue, items;
    public int processedCount, riskyCount;
    ScanResultDbHelper dataStore;
    public boolean confirmArmed;
    ScanResult selectedApp;
    public IgnorePopup menuPopup;
    public ProgressBar loadingBar;
    PackageManager packageManager;
    /**
     * These codes belong to this activity only. RiskyAppActivity uses different numbers for the
     * same names.
     */
    public final int requestRemove = 2, msgRefresh = 3, stateIdle = 1,requestRiskyList = 4;
    public ExpandableListView blackListView;
    public Button disposeButton;

    public Runnable disarmTask = new ResultRefreshTask(ResultActivity.this);

    public Handler handler = new ResultHandler(ResultActivity.this);

    public void loadData() {
        // Create a thread to refresh UI data
        new Thread(new ScanTask(ResultActivity.this)).start();
    }

    public void setSelectedApp(ScanResult app) {
        selectedApp = app;
    }

    public void setDisposeVisible(boolean visible) {
        if (!visible) disposeButton.setVisibility(View.GONE);
        else disposeButton.setVisibility(View.VISIBLE);
    }

    /**
     * Every result is dropped while adapter is null, including the window after a whitelist reload
     * clears it below.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (adapter != null) {
            if (requestCode == requestRemove) {
                // Returning here also skips the processedCount increment and the refresh message.
                if (selectedApp == null) return;
                // The result code is not consulted. An entry leaves the list only if its package
                // is no longer installed.
                if (!AppUtil.isInstalled(selectedApp.getPackageName(), packageManager)) {
                    adapter.getItems().remove(selectedApp);
                    adapter.notifyDataSetChanged();
                    if (adapter.getItems().size() == 0) setDisposeVisible(false);
                }
                // Counted and refreshed whether or not the app was removed.
                processedCount++;
                handler.sendEmptyMessage(msgRefresh);
            }
            if (requestCode == requestRiskyList) {
                // RiskyAppActivity answers its back key with result 4 and a "RiskyNum" extra. A
                // value of -1 means it had no list to count, so the current count is kept.
                if (resultCode == requestRiskyList) {
                    if (data != null) {
                        if (data.getExtras() != null) {
                            int riskyNum = data.getExtras().getInt("RiskyNum");
                            if (riskyNum != -1) {
                                adapter.setRiskyCount(riskyNum);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
            // Result 5 comes from WhiteListActivity's back key. The whitelist may have changed, so
            // everything is rebuilt from the store.
            if (requestCode == 5) {
                if (resultCode == 5) {
                    loadingBar.setVisibility(View.VISIBLE);
                    setDisposeVisible(false);
                    blackListView.setEmptyView(null);
                    riskyCount = 0;
                    blackItems.clear();
                    adapter.setRiskyCount(0);
                    adapter.notifyDataSetChanged();
                    // With the adapter gone, later results are ignored until a new one is in
                    // place.
                    adapter = null;
                    // The load thread fills a new list: the list still shown must not change
                    // off the UI thread.
                    blackItems = new ArrayList<ScanResult>();
                    // The store is read again before the new load thread starts.
                    items = dataStore.getScanResults();
                    loadData();
                }
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.getLayoutId(this, "avl_scan_result"));
        AvlScanLauncher.startScan(this, 3);
        dataStore = new ScanResultDbHelper(this);
        items = dataStore.getScanResults();
        blackItems = new ArrayList<ScanResult>();
        removeQueue = new ArrayList<ScanResult>();
        packageManager = getPackageManager();
        blackListView = (ExpandableListView) findViewById(ResourceIds.getViewId(this, "black_list"));
        disposeButton = (Button) findViewById(ResourceIds.getViewId(this, "dispose_btn"));
        ((TextView) (findViewById(ResourceIds.getViewId(this, "titlr_txt")))).setText(ResourceIds.getStringId(this, "avl_scan_result"));
        ImageView backIcon = (ImageView) findViewById(ResourceIds.getViewId(this, "titlr_img"));
        backIcon.setBackgroundResource(ResourceIds.getDrawableId(this, "avl_btn_back"));
        loadingBar = (ProgressBar) findViewById(ResourceIds.getViewId(this, "loading"));
        backIcon.setOnClickListener(new CloseClickListener(ResultActivity.this));
        Button menuButton = (Button) findViewById(ResourceIds.getViewId(this, "titlr_btn"));
        menuButton.setVisibility(View.VISIBLE);
        menuButton.setBackgroundResource(ResourceIds.getDrawableId(this, "avl_btn_more"));
        menuPopup = new IgnorePopup(ResultActivity.this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        menuPopup.setIgnoreText(getString(ResourceIds.getStringId(this, "avl_scan_white")));
        menuPopup.setIgnoreClickListener(new OpenWhiteListClickListener(ResultActivity.this));
        menuPopup.setMisinformationVisible(true);
        menuPopup.setMisinformationText(getString(ResourceIds.getStringId(this, "avl_upgrade")));
        menuPopup.setMisinformationClickListener(new RescanClickListener(ResultActivity.this));
        menuButton.setOnClickListener(new ItemViewClickListener(ResultActivity.this));
        disposeButton.setOnClickListener(new ClearAllClickListener(ResultActivity.this));
        setDisposeVisible(false);
        // Loading starts last, once every field and view above is assigned, because the task is
        // handed this activity.
        loadData();
    }

    protected void onDestroy() {
        super.onDestroy();
        dataStore.close();
        // Pending handler messages are dropped so no refresh runs against a destroyed screen.
        handler.removeCallbacksAndMessages(null);
    }

    protected void onRestart() {
        super.onRestart();
    }
}
