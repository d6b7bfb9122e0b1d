/*
 * Main screen: hides the support action bar in favor of the toolbar header, shows a HomeFragment
 * in the home container and sets up a side drawer. The slide icons and the header option each get
 * a listener object built with this activity. Every touch passes to the gesture detector of
 * touchListener before normal dispatch. If the stored flag in BatteryHelper says device admin is
 * not enabled, onCreate asks the system for it, and onActivityResult records the answer, closing
 * the screen when it is refused. Static accessors let other code read the drawer and context and
 * swap the current fragment.
 */
package com.zenderia.redsecurity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.navdrawer.SimpleSideDrawer;

import unnamed.ActivityUtil;
import unnamed.BaseFragment;
import unnamed.BatteryHelper;
import unnamed.HomeFeedbackClickListener;
import unnamed.HomeFragment;
import unnamed.HomeHelpClickListener;
import unnamed.HomeMenuBase;
import unnamed.HomeMenuCallbacks;
import unnamed.HomeNewFragmentClickListener;
import unnamed.HomeRateClickListener;
import unnamed.HomeRefreshClickListener;
import unnamed.HomeShareClickListener;

@SuppressLint("InflateParams")
public class HomeActivity extends AppCompatActivity {

    private ActionBar actionBar;
    private LinearLayout backLayout, adLayout;
    private RelativeLayout titleLayout;
    private Toolbar toolbar;
    private TextView titleText;
    private ImageView titleIcon;
    private LinearLayout optionLayout;
    private static final String TAG = HomeActivity.class.getSimpleName();

    /**
     * Static, so each onCreate replaces it, and onActivityResult reads the one from the latest
     * instance.
     */
    private static BatteryHelper session = null;

    private ImageView homeSlideIcon, contactUsSlideIcon, rateusSlideIcon,
            shareAppSlideIcon, webSlideIcon;

    private SimpleSideDrawer sideDrawer;
    /**
     * Not updated by showFragment itself; only onCreate and setCurrentFragment write it.
     */
    private BaseFragment currentFragment;
    private Context context;

    DevicePolicyManager policyManager;
    ActivityManager activityManager;
    ComponentName adminComponent;
    HomeMenuBase touchListener = new HomeMenuCallbacks(
            this, context);

    private void findHeaderAndSlideViews() {

        backLayout = (LinearLayout) toolbar.findViewById(R.id.header_back_ll);
        titleIcon = (ImageView) toolbar.findViewById(R.id.header_title_icon_iv);
        optionLayout = (LinearLayout) toolbar
                .findViewById(R.id.header_option_ll);
        titleLayout = (RelativeLayout) toolbar
                .findViewById(R.id.header_title_ll);
        titleText = (TextView) toolbar.findViewById(R.id.header_title_tv);

        homeSlideIcon = (ImageView) findViewById(R.id.homeSlideIcon);
        contactUsSlideIcon = (ImageView) findViewById(R.id.contactUsSlideIcon);
        rateusSlideIcon = (ImageView) findViewById(R.id.rateusSlideIcon);
        shareAppSlideIcon = (ImageView) findViewById(R.id.shareAppSlideIcon);
        webSlideIcon = (ImageView) findViewById(R.id.webSlideIcon);
        adLayout = (LinearLayout)findViewById(R.id.advertisinglayout);

    }

    private void setupSlideListeners() {
        optionLayout.setOnClickListener(new HomeRefreshClickListener(this));
        homeSlideIcon.setOnClickListener(new HomeNewFragmentClickListener(this));
        contactUsSlideIcon.setOnClickListener(new HomeShareClickListener(this));
        rateusSlideIcon.setOnClickListener(new HomeRateClickListener(this));
        shareAppSlideIcon.setOnClickListener(new HomeFeedbackClickListener(this));
        webSlideIcon.setOnClickListener(new HomeHelpClickListener(this));
    }

    private void initToolbarAndNavigator() {
        actionBar = getSupportActionBar();
        // Hidden so the toolbar header is the only title bar.
        actionBar.hide();
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
    }

    private void setupHeader() {
        backLayout.setVisibility(View.INVISIBLE);
        titleIcon.setImageResource(R.drawable.logo_top);
        titleLayout.setVisibility(View.VISIBLE);
        String title = getResources().getString(R.string.app_name);
        titleText.setText(title);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // The detector sees every touch first, and its result is ignored, so the event still
        // reaches views through super.
        touchListener.getGestureDetector().onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    private void showFragment(BaseFragment fragment) {
        // Null is ignored; replace drops whatever fragment the container held.
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.home_container, fragment).commit();
        }
    }

    public static SimpleSideDrawer getSideDrawer(
            HomeActivity homeActivity) {
        return homeActivity.sideDrawer;
    }

    public static void setCurrentFragment(
            HomeActivity homeActivity, BaseFragment fragment) {
        homeActivity.currentFragment = fragment;
    }

    public static BaseFragment getCurrentFragment(
            HomeActivity homeActivity) {
        return homeActivity.currentFragment;
    }

    public static Context getContext(HomeActivity homeActivity) {
        return homeActivity.context;
    }

    /**
     * Lets code outside the class swap the container content through the private showFragment.
     */
    public static void showFragmentFromActivity(HomeActivity homeActivity,
                                                BaseFragment fragment) {
        homeActivity.showFragment(fragment);
    }

    /**
     * Request code that ties the device admin request to its result in onActivityResult.
     */
    static final int ACTIVITY_REQUEST_CODE = 21;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ACTIVITY_REQUEST_CODE:
                // RESULT_OK stores true; any other result stores false and closes this screen.
                if (resultCode == Activity.RESULT_OK) {
                    session.setDeviceAdminEnabled(true);
                    Log.i("DeviceAdminSample", "Admin enabled!");
                } else {
                    session.setDeviceAdminEnabled(false);
                    finish();
                    Log.i("DeviceAdminSample", "Admin enable FAILED!");
                }
                break;
            default:
                // Results for other request codes are left to the super call above.
                break;
        }
    }

    private void startAdminRequest() {
        // Opens the system screen for adding a device admin for MyAdmin; its answer returns to
        // onActivityResult under ACTIVITY_REQUEST_CODE.
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminComponent);
        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                "Additional text explaining why this needs to be added.");
        startActivityForResult(intent, ACTIVITY_REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        context = this;

        session = new BatteryHelper(
                context);
        initToolbarAndNavigator();

        currentFragment = new HomeFragment();
        // The same fragment object is kept in currentFragment, so getCurrentFragment returns it
        // until setCurrentFragment changes it.
        showFragment(currentFragment);

        sideDrawer = new SimpleSideDrawer(this);
        sideDrawer.a(R.layout.main_home_slider);

        // Needs toolbar, set in initToolbarAndNavigator, because the header views are searched
        // inside it.
        findHeaderAndSlideViews();
        setupHeader();

        LinearLayout baseLayout = (LinearLayout) findViewById(R.id.home_container);
        // Touches on the container also go to the same listener, besides the dispatchTouchEvent
        // path.
        baseLayout.setOnTouchListener(touchListener);

        policyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Must be set before startAdminRequest below, which puts it in the intent.
        adminComponent = new ComponentName(HomeActivity.this, MyAdmin.class);

        // The request is only made while the stored flag is false, so once the flag is true later
        // launches skip it.
        if (!session.isAdminEnabled()) {
            startAdminRequest();
        }
        setupSlideListeners();
        adLayout.addView(ActivityUtil.getAdView(getApplicationContext()));
        ActivityUtil.loadAds(getApplicationContext());
    }

    @Override
    public void onBackPressed() {
        // Finishes directly without calling super.
        finish();
    }

}
