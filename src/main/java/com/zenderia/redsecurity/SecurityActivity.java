package com.zenderia.redsecurity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.navdrawer.SimpleSideDrawer;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import unnamed.ActivityUtil;
import unnamed.AddFirstFragmentClickListener;
import unnamed.AppEntry;
import unnamed.AppLockManager;
import unnamed.BaseFragment;
import unnamed.BatteryHelper;
import unnamed.CloseSecurityClickListener;
import unnamed.HomeMenuBase;
import unnamed.RefreshSecurityClickListener;
import unnamed.ReplaceFragmentClickListener;
import unnamed.SecurityCallback;
import unnamed.SecurityFragment;
import unnamed.ToggleSecurityClickListener;

/**
 * Security screen. It hosts SecurityFragment, a side drawer with three icons, a header and an ad
 * row. On first use it fills AppLockManager with the launchable apps on the device.
 */
public class SecurityActivity extends AppCompatActivity {

    /**
     * Tag that will be used in Log
     */
    private static final String TAG = SecurityActivity.class.getSimpleName();
    /**
     * Activity context
     */
    private Context context;
    /**
     * BatteryHelper instance
     */
    private BatteryHelper batteryHelper;
    /**
     * Side drawer that holds the slider menu
     */
    private SimpleSideDrawer slider;
    /**
     * Holds the safe dialing item in the slider
     */
    private ImageView safeDialingSliderIcon;
    /**
     * Holds the app lock item in the slider
     */
    private ImageView appLockSliderIcon;
    /**
     * Holds the track item in the slider
     */
    private ImageView trackSliderIcon;
    /**
     * will hold the updated Fragment
     */
    private BaseFragment currentFragment;

    /**
     * Holds the header layout
     */
    private ActionBar actionBar;

    /**
     * AppLockManager instance
     */

    private AppLockManager appLockManager;


    /**
     * Package Manager instance
     */
    private PackageManager packageManager;

    /**
     * TreeMap to hold list of all the apps that are installed in the device
     */
    private Map installedApps;

    /**
     * toolbar instance
     */
    private Toolbar toolbar;


    /**
     * Will hold the items in the header layout
     */
    /**
     * LinearLayout instance
     */
    private LinearLayout headerOptionLayout;
    /**
     * RelativeLayout instance
     */
    private RelativeLayout headerTitleLayout;
    /**
     * back button in the header which is
     * visible only for the inner side pages
     */
    private LinearLayout headerBackLayout;
    /**
     * Image view instance
     */
    private ImageView headerTitleIcon;
    /**
     * TextView instance
     */
    private TextView headerTitleText;

    /**
     * LinearLayout instance that
     * will hold the advertise layout
     */

    private LinearLayout advertisingLayout;




    /**
     * {@inheritDoc}
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch reaches the gesture detector before normal dispatch, so swipes are seen even
        // over child views. Dispatch always continues.
        menuTouchListener.getGestureDetector().onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * HomeMenuBase instance
     */
    HomeMenuBase menuTouchListener = new SecurityCallback(this, context);

    /**
     * Will initialize all the views in the Activity
     */
    private void initViews() {
        // Header views are searched inside the toolbar, so initToolbar must run first. The slider
        // icons are looked up after the slider layout has been applied in onCreate.
        headerBackLayout = toolbar.findViewById(R.id.header_back_ll);
        headerTitleIcon = toolbar.findViewById(R.id.header_title_icon_iv);
        headerOptionLayout = toolbar.findViewById(R.id.header_option_ll);
        headerTitleLayout = toolbar.findViewById(R.id.header_title_ll);
        headerTitleText = toolbar.findViewById(R.id.header_title_tv);

        appLockSliderIcon = findViewById(R.id.appLockSlideIcon);
        safeDialingSliderIcon = findViewById(R.id.safeDialingSlideIcon);
        trackSliderIcon = findViewById(R.id.trackSlideIcon);
        advertisingLayout=findViewById(R.id.advertisinglayout);
    }

    /**
     * Will set the Listener for the Views in the Activity
     */
    private void setListeners() {
        headerBackLayout.setOnClickListener(new CloseSecurityClickListener(this));
        headerOptionLayout.setOnClickListener(new RefreshSecurityClickListener(this));
        // The listener names do not match the icon names. The app lock icon toggles, safe dialing
        // adds the first fragment, and track replaces the fragment.
        appLockSliderIcon.setOnClickListener(new ToggleSecurityClickListener(this));
        safeDialingSliderIcon.setOnClickListener(new AddFirstFragmentClickListener(this));
        trackSliderIcon.setOnClickListener(new ReplaceFragmentClickListener(this));
    }

    /**
     * Will initialize the Toolbar
     */
    private void initToolbar() {
        actionBar = getSupportActionBar();
        actionBar.hide();
        // initViews depends on this field being set.
        toolbar = findViewById(R.id.tool_bar);
    }

    /**
     * will set the text for the header and make the back button, icon and title visible
     */
    private void setupHeader() {
        headerBackLayout.setVisibility(View.VISIBLE);
        headerTitleIcon.setImageResource(R.drawable.shield);
        headerTitleLayout.setVisibility(View.VISIBLE);
        String security = getResources().getString(R.string.security);
        headerTitleText.setText(security);
    }

    /**
     * Will set the updated Fragment
     */
    public static void setContentFragment(SecurityActivity security, BaseFragment frag) {
        security.currentFragment = frag;
    }

    /**
     * Will return the Fragment
     */
    public static BaseFragment getContentFragment(SecurityActivity security) {
        return security.currentFragment;
    }

    /**
     * Will change the current Container
     * with a Fragment
     */
    public static void showFragmentFor(SecurityActivity security, BaseFragment frag) {
        // Loads the fragment but leaves currentFragment unchanged. Callers must also call
        // setContentFragment.
        security.loadFragment(frag);
    }

    /**
     * Will return the Slider instance
     */
    public static SimpleSideDrawer getSideDrawer(SecurityActivity security) {
        return security.slider;
    }

    /**
     * Will put a Fragment into the container
     */
    private void loadFragment(BaseFragment fragment) {
        // A null fragment is ignored and the container keeps its content.
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.security_container, fragment).commit();
        }
    }

    /**
     * Will return the current instance of BatteryHelper
     */
    public static BatteryHelper getPrefs(SecurityActivity security) {
        return security.batteryHelper;
    }

    /**
     * Will get the List of all the launchable apps in the device
     * and add every app other than this one to the AppLockManager
     */

    private void loadInstalledApps() {
        // The map is keyed by label, which sorts the apps by name. Entries with the same label
        // collapse into one. For example, two launcher activities both labelled "Tools" leave only
        // the one resolved last.
        installedApps = new TreeMap<String, Object>();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Flags 0 returns every activity that has a launcher entry, so apps without a launcher
        // icon are never listed.
        List availableActivities = packageManager.queryIntentActivities(intent, 0);
        for (Object resolved : availableActivities) {
            ResolveInfo ri = (ResolveInfo) resolved;
            // The key is the application label, not the label of the individual activity.
            String label = ri.activityInfo.applicationInfo.loadLabel(packageManager)
                    .toString();
            installedApps.put(label, ri);
        }
        Iterator iterator = installedApps.keySet().iterator();
        while (iterator.hasNext()) {
            AppEntry entry = new AppEntry();
            String key = (String) iterator.next();
            ResolveInfo value = (ResolveInfo) installedApps.get(key);
            String packageName = value.activityInfo.applicationInfo.packageName;
            // This app's own package is skipped, compared without regard to case, so the app
            // cannot be added to its own lock list.
            if (!packageName.equalsIgnoreCase(getPackageName())) {
                entry.setName(key);
                entry.setPackageName(packageName);
                // Every app starts out unlocked.
                entry.setLocked(false);
                appLockManager.insertApp(entry);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security);
        context = this;
        batteryHelper = new BatteryHelper(context);
        initToolbar();
        currentFragment = new SecurityFragment();
        loadFragment(currentFragment);
        packageManager = getPackageManager();
        appLockManager = AppLockManager.getInstance(this);
        // The list is built only while the manager holds no apps, so apps installed later are not
        // added here.
        if (appLockManager.getAllApps().size() == 0) {
            loadInstalledApps();
        }
        slider = new SimpleSideDrawer(this);
        // The slider layout must be applied before initViews looks up the slider icons.
        slider.a(R.layout.security_slider);
        initViews();
        setupHeader();
        LinearLayout body = findViewById(R.id.security_container);
        body.setOnTouchListener(menuTouchListener);
        setListeners();
        advertisingLayout.addView(ActivityUtil.getAdView(getApplicationContext()));
    }

    /**
     * @return Tag that will be used in Log
     */
    public static String getTag() {
        return TAG;
    }

}
