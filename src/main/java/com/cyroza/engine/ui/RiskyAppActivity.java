package com.cyroza.engine.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtil;
import unnamed.BlackListAdapter;
import unnamed.IgnorePopup;
import unnamed.ResourceIds;
import unnamed.RiskyAppClearListener;
import unnamed.RiskyAppFinishListener;
import unnamed.RiskyAppHandler;
import unnamed.RiskyAppLoadTask;
import unnamed.RiskyAppMessageTask;
import unnamed.RiskyAppPopupListener;
import unnamed.RiskyAppWhiteListListener;
import unnamed.ScanResult;
import unnamed.ScanResultDbHelper;

/**
 * List of risky apps. On back it reports the remaining count to the screen that started it.
 */
public class RiskyAppActivity extends Activity {
    final int stateIdle = 1;
    public boolean confirmArmed;
    public Button disposeButton;
    Button menuButton;
    public IgnorePopup popupMenu;
    public Runnable disarmTask;
    public ScanResultDbHelper dataStore;
    public ListView riskyListView;
    public List<ScanResult> appList;
    public BlackListAdapter adapter;
    public List<ScanResult> selectedList, ignoredList;
    ImageView backIcon;
    public ProgressBar loadingBar;
    public PackageManager packageManager;
    public int processedCount;
    ScanResult selectedApp = null;
    /**
     * These names match ResultActivity's, but the numbers differ: requestRemove is 3 here and
     * msgRefresh is 2.
     */
    final int requestRemove = 3, msgRefresh = 2, resultRisky = 4;
    public Handler handler;
    public static boolean hasWhiteFlaggedApp = false;

    /**
     * The disarm task and the handler exist from construction, before onCreate runs.
     */
    public RiskyAppActivity() {
        disarmTask = new RiskyAppMessageTask(RiskyAppActivity.this);
        handler = new RiskyAppHandler(RiskyAppActivity.this);
    }


    /**
     * Needs the content view already set. The dispose button starts out hidden.
     */
    public void initViews() {
        ((TextView) (findViewById(ResourceIds.getViewId(this, "titlr_txt")))).setText(ResourceIds.getStringId(this, "avl_riskyapp"));
        backIcon = (ImageView) findViewById(ResourceIds.getViewId(this, "titlr_img"));
        backIcon.setBackgroundResource(ResourceIds.getDrawableId(this, "avl_btn_back"));
        menuButton = (Button) findViewById(ResourceIds.getViewId(this, "titlr_btn"));
        menuButton.setVisibility(View.VISIBLE);
        menuButton.setBackgroundResource(ResourceIds.getDrawableId(this, "avl_btn_more"));
        disposeButton = (Button) findViewById(ResourceIds.getViewId(this, "dispose_btn"));
        riskyListView = (ListView) findViewById(ResourceIds.getViewId(this, "risky_list"));
        loadingBar = (ProgressBar) findViewById(ResourceIds.getViewId(this, "loading"));
        setDisposeVisible(false);
    }

    public void setSelectedApp(ScanResult app) {
        selectedApp = app;
    }

    public void setDisposeVisible(boolean visible) {
        if (!visible)
            disposeButton.setVisibility(View.GONE);
        else
            disposeButton.setVisibility(View.VISIBLE);
    }


    /**
     * popupMenu and the views from initViews must exist before this runs, or these calls fail on a
     * null reference.
     */
    public void bindListeners() {
        backIcon.setOnClickListener(new RiskyAppFinishListener(RiskyAppActivity.this));
        menuButton.setOnClickListener(new RiskyAppPopupListener(RiskyAppActivity.this));
        disposeButton.setOnClickListener(new RiskyAppClearListener(RiskyAppActivity.this));
        popupMenu.setIgnoreClickListener(new RiskyAppWhiteListListener(RiskyAppActivity.this));
    }

    public void loadData() {
        new Thread(new RiskyAppLoadTask(RiskyAppActivity.this)).start();
    }


    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (adapter != null) {
            if (requestCode == requestRemove) {
                // A null selection ends handling here, without counting or refreshing.
                if (selectedApp == null) return;
                // Only an app that is no longer installed is taken off the list. The result code
                // is ignored.
                if (!AppUtil.isInstalled(selectedApp.getPackageName(), packageManager)) {
                    adapter.getItemList().remove(selectedApp);
                    adapter.notifyDataSetChanged();
                    if (adapter.getItemList().size() == 0) setDisposeVisible(false);
                }
                processedCount++;
                handler.sendEmptyMessage(msgRefresh);
            }
            // Result 5 is what WhiteListActivity returns on back. The list is rebuilt from the
            // store.
            if (requestCode == 5) {
                if (resultCode == 5) {
                    setDisposeVisible(false);
                    loadingBar.setVisibility(View.VISIBLE);
                    riskyListView.setEmptyView(null);
                    appList.clear();
                    adapter.notifyDataSetChanged();
                    // A null adapter makes later results be ignored until the reload sets a new
                    // one.
                    adapter = null;
                    appList = dataStore.getScanResults();
                    loadData();
                }
            }
        }
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.getLayoutId(this, "avl_riskyapp_result"));
        dataStore = new ScanResultDbHelper(this);
        selectedList = new ArrayList<ScanResult>();
        ignoredList = new ArrayList<ScanResult>();
        // Views come first, then the popup, then the listeners that need both. Loading comes last.
        initViews();
        packageManager = getPackageManager();
        popupMenu = new IgnorePopup(RiskyAppActivity.this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupMenu.setIgnoreText(getString(ResourceIds.getStringId(this, "avl_scan_white")));
        popupMenu.setMisinformationVisible(false);
        bindListeners();
        loadData();
    }

    protected void onDestroy() {
        super.onDestroy();
        dataStore.close();
        handler.removeCallbacksAndMessages(null);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 limits this to the first event of a held key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            Intent intent = new Intent();
            // A value of -1 tells ResultActivity there was nothing to count, so it keeps its own
            // number.
            intent.putExtra("RiskyNum", (adapter != null) && (adapter.getItems() != null) ? adapter.getItems().size() : -1);
            // Result 4 matches what ResultActivity checks for its risky list request.
            setResult(resultRisky, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void onRestart() {
        super.onRestart();
    }

}
