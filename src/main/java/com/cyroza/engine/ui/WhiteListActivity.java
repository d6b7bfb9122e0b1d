package com.cyroza.engine.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceIds;
import unnamed.ScanResult;
import unnamed.ScanResultDbHelper;
import unnamed.WhiteListAdapter;
import unnamed.WhiteListClearListener;
import unnamed.WhiteListFinishListener;
import unnamed.WhiteListHandler;
import unnamed.WhiteListLoadTask;
import unnamed.WhiteListMessageTask;
import unnamed.WhiteListRemoveTask;

/**
 * Whitelist screen. Leaving it by the back key always tells the caller to reload.
 */
public class WhiteListActivity extends Activity {
    public ListView whiteListView;
    public List<String> whiteList;
    public List<ScanResult> displayItems;
    public ScanResultDbHelper dataStore;
    public Runnable disarmTask;
    public boolean confirmArmed;
    public ProgressBar loadingBar;
    public WhiteListAdapter adapter;
    public Button disposeButton;
    public Handler handler;

    /**
     * displayItems is created here, before onCreate, so onRestart can always clear it.
     */
    public WhiteListActivity() {
        displayItems = new ArrayList<ScanResult>();
        disarmTask = new WhiteListMessageTask(WhiteListActivity.this);
        handler = new WhiteListHandler(WhiteListActivity.this);
    }

    /**
     * With nothing displayed, no removal thread is started.
     */
    public void removeAll() {
        if ((this.displayItems == null) || (displayItems.size() == 0)) {
            return;
        }
        new Thread(new WhiteListRemoveTask(WhiteListActivity.this)).start();
    }

    /**
     * Every call starts another thread. onCreate and onRestart each start one.
     */
    public void loadApps(PackageManager packageManager) {
        new Thread(new WhiteListLoadTask(WhiteListActivity.this, packageManager)).start();
    }

    public void hideDispose() {
        disposeButton.setVisibility(View.GONE);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.getLayoutId(this, "avl_whitelist_list"));
        whiteListView = ((ListView) findViewById(ResourceIds.getViewId(this, "avl_white_list")));
        dataStore = new ScanResultDbHelper(this);
        ((TextView) (findViewById(ResourceIds.getViewId(this, "titlr_txt")))).setText(ResourceIds.getStringId(this, "avl_scan_white"));
        // The whitelist is read before the loader starts.
        this.whiteList = dataStore.getWhiteList();
        disposeButton = (Button) findViewById(ResourceIds.getViewId(this, "dispose_btn"));
        loadingBar = (ProgressBar) findViewById(ResourceIds.getViewId(this, "loading"));
        loadingBar.setVisibility(View.VISIBLE);
        disposeButton.setOnClickListener(new WhiteListClearListener(WhiteListActivity.this));
        loadApps(getPackageManager());
        ImageView backIcon = (ImageView) findViewById(ResourceIds.getViewId(this, "titlr_img"));
        backIcon.setBackgroundResource(ResourceIds.getDrawableId(this, "avl_btn_back"));
        backIcon.setOnClickListener(new WhiteListFinishListener(WhiteListActivity.this));
    }

    protected void onDestroy() {
        super.onDestroy();
        dataStore.close();
        handler.removeCallbacksAndMessages(null);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            // Result 5 makes ResultActivity and RiskyAppActivity rebuild their lists, whether or
            // not anything changed.
            setResult(5, new Intent());
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Coming back to this screen rebuilds the list from the store.
     */
    protected void onRestart() {
        super.onRestart();
        loadingBar.setVisibility(View.VISIBLE);
        // Detaching the empty view keeps the empty-state view from showing while the list reloads.
        whiteListView.setEmptyView(null);
        displayItems.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        adapter = null;
        if (whiteList != null) whiteList = null;
        whiteList = dataStore.getWhiteList();
        loadApps(getPackageManager());
    }
}
